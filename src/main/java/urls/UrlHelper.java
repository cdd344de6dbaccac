package urls;

public abstract class UrlHelper {

    /**
     * SpeedTest takes only http:// or https:// addresses, so a bare host gets http:// in front.
     */
    public static String normalize(String url) {
        String trimmed = url.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed;
        return "http://" + trimmed;
    }
}
