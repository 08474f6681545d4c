package lib.download.core;

/**
 * One download: the file's address and its place here.
 */
public class DownloadRequest {
    public final String url;
    public final String path;

    public DownloadRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
