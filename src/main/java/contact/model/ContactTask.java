/*
 * Runnable whose run method has an empty body.
 */
package contact.model;

public class ContactTask implements Runnable {

    @Override
    public void run() {
    }

}
