// Stand-in for the device's live streaming encoder (camera and microphone encoded and published to
// an RTMP address), a device path no test machine has: it keeps where it publishes and whether it runs.
package live.encoder;

public class LiveEncoder {
    private String publishUrl;

    public void start(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public void stop() {
        publishUrl = null;
    }

    public boolean isStreaming() {
        return publishUrl != null;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
