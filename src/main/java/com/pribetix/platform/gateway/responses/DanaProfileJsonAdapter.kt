/*
 * Converts DanaProfile to and from a JSON object with the keys is_bound, balance and
 * mini_dana_url. fromJson reads keys into nullable locals and clears one mask bit for each
 * defaulted key it sees. If both defaulted keys were present it calls the constructor directly;
 * otherwise it goes through a cached reflective defaults constructor. is_bound must be present and
 * non-null, and the two strings may be absent but never JSON null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DanaProfileJsonAdapter(moshi: Moshi) : JsonAdapter<DanaProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_bound", "balance",
      "mini_dana_url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBound")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "balance")

  override fun toString(): String = "GeneratedJsonAdapter(DanaProfile)"

  /**
   * Caches the reflective constructor across calls; a concurrent first use may look it up twice,
   * but both lookups give the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DanaProfile>? = null

  override fun fromJson(reader: JsonReader): DanaProfile {
    var isBound: Boolean? = null
    var balance: String? = null
    var miniDanaUrl: String? = null
    reader.beginObject()
    // Bit 1 stands for balance and bit 2 for mini_dana_url; a bit still set tells the defaults
    // constructor to use the declared value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isBound = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isBound", "is_bound", reader)
        1 -> {
          balance = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("balance", "balance", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and -3
        }
        2 -> {
          miniDanaUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("miniDanaUrl", "mini_dana_url", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are seen, -1 and -3 and -5 gives -7, and the casts below hold because each
    // read rejects null. Example: with only balance present the mask is -3, so the reflective path
    // runs and mini_dana_url takes its default.
    return if (mask0 == -7) {
      // All parameters with defaults are set, invoke the constructor directly
      DanaProfile(
          isBound = isBound ?: throw Util.missingProperty("isBound", "is_bound", reader),
          balance = balance as String,
          miniDanaUrl = miniDanaUrl as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DanaProfile> = this.constructorRef ?:
          DanaProfile::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java,
              String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // balance or miniDanaUrl may be null here; their set mask bits make the constructor ignore
      // those nulls.
      localConstructor.newInstance(
          isBound ?: throw Util.missingProperty("isBound", "is_bound", reader),
          balance,
          miniDanaUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order, whether or not they were defaulted when read.
   */
  override fun toJson(writer: JsonWriter, value: DanaProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_bound")
    booleanAdapter.toJson(writer, value.isBound)
    writer.name("balance")
    stringAdapter.toJson(writer, value.balance)
    writer.name("mini_dana_url")
    stringAdapter.toJson(writer, value.miniDanaUrl)
    writer.endObject()
  }
}
