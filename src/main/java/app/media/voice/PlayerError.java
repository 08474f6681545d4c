/*
 * Lists voice playback failures: an empty file address and a system player exception.
 */
package app.media.voice;

public enum PlayerError {
    /** 文件链接为空 */
    NullUrl(1,"文件地址为空"),

    /** 异常 */
    MediaError(2,"系统播放器异常");

    PlayerError(int code,String des){
    }

    public PlayerError withMessage(String msg){
        return this;
    }

}
