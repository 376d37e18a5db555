/*
 * Converts PushCommonData to and from JSON with Moshi. Reading matches each key against a fixed
 * options table, decodes values through per-type adapters, and clears one mask bit for each
 * defaulted property that appears. If all five appeared, the primary constructor is used;
 * otherwise a cached reflective constructor gets the mask so Kotlin's defaults fill the gaps.
 * Writing emits all six properties in declaration order.
 */
package com.zalmera.kolonbase.fcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushCommonDataJsonAdapter(moshi: Moshi) : JsonAdapter<PushCommonData>() {
  /**
   * Looked up lazily for the first partial object and then reused; two threads racing here only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PushCommonData>? = null

  /**
   * selectName returns the position in this list, so this order must match the when branches in
   * fromJson: 0 for type through 5 for badge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "message",
      "imageUrl", "link", "badge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "badge")

  override fun toString(): String = "GeneratedJsonAdapter(PushCommonData)"

  override fun fromJson(reader: JsonReader): PushCommonData {
    var type: String? = null
    var title: String? = null
    var message: String? = null
    var imageUrl: String? = null
    var link: String? = null
    // Placeholder only: if badge is absent, its bit stays set and the defaults constructor
    // substitutes 1.
    var badge: Int = 0
    // Bits cleared here mark the optional properties that were present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // type has no default, so it uses no mask bit; a JSON null here throws.
          type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so a null title stays null rather
          // than becoming the empty-string default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          link = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          badge = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badge", "badge",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 has bits 1 to 5 cleared, meaning all five defaulted properties appeared. With
    // only type and title present, the mask is 0xfffffffd, so control falls through to the
    // defaults constructor.
    if (mask0 == 0xffffffc1.toInt()) {
      return PushCommonData(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          title = title,
          message = message,
          imageUrl = imageUrl,
          link = link,
          badge = badge
      )
    }
    // Some properties were missing: use the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        PushCommonData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing mask tells the synthetic constructor which arguments to replace with defaults,
    // and the null fills the marker slot. In the example above, message becomes empty, imageUrl
    // and link stay null, and badge becomes 1.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        title,
        message,
        imageUrl,
        link,
        badge,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushCommonData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null strings are written as JSON null unless the writer is set to drop nulls.
    writer.beginObject()
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.name("imageUrl")
    this.nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("link")
    this.nullableStringAdapter.toJson(writer, value_.link)
    writer.name("badge")
    this.intAdapter.toJson(writer, value_.badge)
    writer.endObject()
  }
}
