// Stand-in for the consent SDK's error, handed to the failure and dismiss listeners.
package consent;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
