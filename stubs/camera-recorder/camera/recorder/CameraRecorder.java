// Stand-in for the device's camera recorder (android.media.MediaRecorder fed by the camera and the
// microphone, encoding into an MP4 file), which no test machine has: a recording is written as an
// MP4 whose one track (timed text) lasts as long as the recording ran, so the files it writes can
// be read and joined like the device's.
package camera.recorder;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.SystemClock;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraRecorder {
    private File output;
    private long startedAt = -1;
    private boolean withAudio;

    /** Starts recording the camera (and the microphone when asked) into output. */
    public void start(Camera camera, CamcorderProfile profile, int orientation, boolean withAudio, File output) {
        if (camera == null || profile == null) {
            throw new IllegalStateException("no camera to record from");
        }
        this.output = output;
        this.withAudio = withAudio;
        this.startedAt = SystemClock.uptimeMillis();
    }

    public boolean isRecording() {
        return startedAt >= 0;
    }

    /** Ends the recording and writes its file; returns how long it ran, in milliseconds. */
    public long stop() throws IOException {
        long duration = SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
        TextTrackImpl track = new TextTrackImpl();
        track.getSubs().add(new TextTrackImpl.Line(0, duration, withAudio ? "camera and microphone" : "camera"));
        Movie movie = new Movie();
        movie.addTrack(track);
        Container mp4 = new DefaultMp4Builder().build(movie);
        try (FileOutputStream out = new FileOutputStream(output)) {
            mp4.writeContainer(out.getChannel());
        }
        return duration;
    }
}
