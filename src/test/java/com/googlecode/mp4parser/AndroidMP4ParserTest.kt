/*
 * Checks that init builds a box parser from the app's context, mapping "ftyp" to FileTypeBox. It
 * also checks that release sets the shared parser back to null.
 */
package com.googlecode.mp4parser

import com.coremedia.iso.boxes.FileTypeBox
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidMP4ParserTest {

    @Test
    fun initLoadsTheBoxMappingFromTheRawResourceAndReleaseDropsIt() {
        AndroidMP4Parser.init(RuntimeEnvironment.getApplication())
        // Null is passed for the two extra arguments, so the mapping alone decides the box type.
        assertTrue(AndroidMP4Parser.boxParser.createBox("ftyp", null, null) is FileTypeBox)
        AndroidMP4Parser.release()
        assertNull(AndroidMP4Parser.boxParser)
    }
}
