package app.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users a draft mentions (@): their uins, and each one's name.
 */
public class MessageIndex {
    public List<Long> dialogIds = new ArrayList<>();
    public Map<Long, String> messagesByDialog = new HashMap<>();

    public List<Long> getDialogIds() {
        return dialogIds;
    }

    public Map<Long, String> getMessagesByDialog() {
        return messagesByDialog;
    }
}
