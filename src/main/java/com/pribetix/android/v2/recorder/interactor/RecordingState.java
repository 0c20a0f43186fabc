package com.pribetix.android.v2.recorder.interactor;

import android.hardware.Camera;
import android.os.SystemClock;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.AndroidMP4Parser;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.pribetix.android.logging.DebugLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import camera.recorder.CameraRecorder;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One recording: the segments recorded so far (each an MP4 file) and the one being recorded.
 * Done joins the segments, in order, into one video.
 */
public class RecordingState {
    private final File directory;
    private final CameraRecorder recorder;
    private final List<File> segments = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();
    private File recording;
    private Subscription timer;

    RecordingState(File directory, CameraRecorder recorder) {
        this.directory = directory;
        this.recorder = recorder;
    }

    public int getSegmentCount() {
        return segments.size();
    }

    /** The length of the segments recorded so far, in milliseconds. */
    public int getRecordedDuration() {
        int total = 0;
        for (int duration : durations) {
            total += duration;
        }
        return total;
    }

    public boolean isRecording() {
        return timer != null;
    }

    /**
     * Starts a segment. progress gets the recorded length of the whole video (ms) every 100 ms;
     * once the config's remaining time is spent the segment ends and progress completes. A camera
     * that cannot record ends progress with a RecordingFailedException.
     */
    public void startRecording(Camera camera, RecordingInteractor.CameraConfig config, boolean withAudio, Observer<Integer> progress) {
        if (timer != null) {
            return;
        }
        directory.mkdirs();
        File file = new File(directory, "segment-" + System.currentTimeMillis() + "-" + segments.size() + ".mp4");
        try {
            recorder.start(camera, config.profile, config.orientation, withAudio, file);
        } catch (RuntimeException e) {
            progress.onError(new RecordingFailedException("Cannot start recording", e));
            return;
        }
        recording = file;
        int before = getRecordedDuration();
        long startedAt = SystemClock.uptimeMillis();
        int remaining = config.remainingDuration;
        timer = Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    int elapsed = (int) Math.min(SystemClock.uptimeMillis() - startedAt, remaining);
                    progress.onNext(before + elapsed);
                    if (elapsed >= remaining) {
                        stopRecording();
                        progress.onCompleted();
                    }
                });
    }

    /** Ends the segment being recorded and keeps it; does nothing when none is. */
    public void stopRecording() {
        if (timer == null) {
            return;
        }
        timer.unsubscribe();
        timer = null;
        try {
            int duration = (int) recorder.stop();
            segments.add(recording);
            durations.add(duration);
        } catch (IOException e) {
            DebugLogger.log("Recorder", e);
            recording.delete();
        }
        recording = null;
    }

    /** Drops the last segment and its file. */
    public void deleteLastSegment() {
        if (!segments.isEmpty()) {
            segments.remove(segments.size() - 1).delete();
            durations.remove(durations.size() - 1);
        }
    }

    /** Drops the whole recording. */
    public void cancel() {
        stopRecording();
        for (File segment : segments) {
            segment.delete();
        }
        segments.clear();
        durations.clear();
    }

    /**
     * Joins the segments into one MP4 file: each track of the first segment followed by the same
     * track of the others. Files are read with the box parser AndroidMP4Parser loaded.
     */
    public File finish() throws IOException {
        stopRecording();
        File output = new File(directory, "video-" + System.currentTimeMillis() + ".mp4");
        List<IsoFile> files = new ArrayList<>();
        try {
            List<List<Track>> tracks = new ArrayList<>();
            for (File segment : segments) {
                IsoFile isoFile = new IsoFile(new FileDataSourceImpl(segment), AndroidMP4Parser.boxParser);
                files.add(isoFile);
                List<TrackBox> boxes = isoFile.getMovieBox().getBoxes(TrackBox.class);
                for (int i = 0; i < boxes.size(); i++) {
                    if (tracks.size() <= i) {
                        tracks.add(new ArrayList<>());
                    }
                    tracks.get(i).add(new Mp4TrackImpl(segment.getName() + "[" + i + "]", boxes.get(i)));
                }
            }
            Movie movie = new Movie();
            for (List<Track> parts : tracks) {
                movie.addTrack(new AppendTrack(parts.toArray(new Track[0])));
            }
            Container mp4 = new DefaultMp4Builder().build(movie);
            try (FileOutputStream out = new FileOutputStream(output)) {
                mp4.writeContainer(out.getChannel());
            }
        } finally {
            for (IsoFile isoFile : files) {
                isoFile.close();
            }
        }
        return output;
    }
}
