package com.googlecode.mp4parser;

import android.app.Application;

import com.mp4parser.android.R;
import com.coremedia.iso.PropertyBoxParserImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Basic support for this parser on Android.
 * Loads the box mapping properties from a raw application resource.
 */
public class AndroidMP4Parser {
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * The parser built on the loaded mapping; null before init and after release. (isoparser
     * keeps the mapping per parser, not in a static field: the mapping goes to its constructor.)
     */
    public static PropertyBoxParserImpl boxParser;


    private AndroidMP4Parser() {
        throw new AssertionError("No instances.");
    }

    /**
     * Loads the box mapping from the raw resource into {@link PropertyBoxParserImpl}, once.
     *
     * @param application An Application object.
     */
    public static void init(Application application) {
        // Only the first call loads; the flag is set before loading, so after a failed load later
        // calls return without trying again.
        if (!initialized.getAndSet(true)) {
            InputStream is = application.getResources().openRawResource(R.raw.mapping);
            try {
                Properties mapping = new Properties();
                try {
                    mapping.load(is);
                    boxParser = new PropertyBoxParserImpl(mapping);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } finally {
                try {
                    // A failure to close is only printed, so it never hides a load result or
                    // exception.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Clears the box mapping.
     */
    public static void release() {
        // Clears only after an init, and resets the flag so the next init loads the mapping again.
        if (initialized.getAndSet(false)) {
            boxParser = null;
        }
    }
}
