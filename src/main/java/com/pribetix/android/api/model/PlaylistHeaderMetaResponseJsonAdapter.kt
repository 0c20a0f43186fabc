/*
 * Converts PlaylistHeaderMetaResponse to and from JSON. Only show_playlists has a Kotlin default,
 * so only it owns a mask bit (bit 1). fromJson calls the primary constructor when that key was
 * read. Otherwise it calls the reflective defaults constructor, which is cached in a volatile
 * field. Unknown keys are skipped, and the nested object is delegated to the adapter Moshi
 * provides for SelectedPlaylistResponse.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistHeaderMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistHeaderMetaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("selected_playlist",
            "show_playlists")
    private val nullableSelectedPlaylistResponseAdapter:
            JsonAdapter<SelectedPlaylistResponse?> =
            moshi.adapter(SelectedPlaylistResponse::class.java, emptySet(), "selectedPlaylist")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showPlaylists")

    @Volatile
    private var constructorRef: Constructor<PlaylistHeaderMetaResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistHeaderMetaResponse)"

    override fun fromJson(reader: JsonReader): PlaylistHeaderMetaResponse {
        var selectedPlaylist: SelectedPlaylistResponse? = null
        var showPlaylists: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectedPlaylist has no default, so it sets no mask bit. If the key is absent,
                // it simply stays null.
                0 -> selectedPlaylist = nullableSelectedPlaylistResponseAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for show_playlists throws instead of falling back to
                    // false. Only an absent key gets the default.
                    showPlaylists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPlaylists", "show_playlists", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared, meaning show_playlists was read.
        if (mask0 == 0xfffffffd.toInt()) {
            return PlaylistHeaderMetaResponse(selectedPlaylist,
                    showPlaylists)
        }
        val constructorRef = this.constructorRef
                ?: PlaylistHeaderMetaResponse::class.java.getDeclaredConstructor(SelectedPlaylistResponse::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"selected_playlist":{"id":3}} leaves mask -1, so bit 1 is still set. The
        // synthetic constructor then ignores the passed false and applies the declared default.
        return constructorRef.newInstance(selectedPlaylist, showPlaylists, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistHeaderMetaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selected_playlist")
        nullableSelectedPlaylistResponseAdapter.toJson(writer, value_.selectedPlaylist)
        writer.name("show_playlists")
        // The Boolean is non-null here, so show_playlists always carries a true or false value on
        // write.
        booleanAdapter.toJson(writer, value_.showPlaylists)
        writer.endObject()
    }
}
