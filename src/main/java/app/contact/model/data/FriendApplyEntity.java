/*
 * Plain holder of one friend application: most fields are public and read directly, while the row
 * id and the new flag go through getters and setters.
 */
package app.contact.model.data;

/**
 * One friend application in the new-friends list.
 */
public class FriendApplyEntity {
    /**
     * Starts at 0 and changes only through setRowId.
     */
    private long rowId;
    public long uin;
    public String nickName;
    public String leaveComments;
    public String smallAvatarUrl;
    public boolean agreeFlag;
    public int addMeType;
    public String xianliaoId;
    private boolean newFlag;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }
}
