/*
 * Checked exception that carries a numeric error code alongside its message.
 */
package contact.model.data;

public class ContactException extends Exception {
    public int errorCode;

    public ContactException(int errCode, String err) {
        super(err);
        errorCode = errCode;
    }
}
