/*
 * Checks that Moshi's adapter for PushCommonData fills defaults for absent fields and rejects a
 * payload with no type. It also checks that PushType.toEnum maps a mixed-case type string to its
 * constant and an unrecognised one to PUSH_UNKNOWN.
 */
package com.zalmera.kolonbase.fcm

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class PushCommonDataTest {
    private val adapter = Moshi.Builder().build().adapter(PushCommonData::class.java)

    @Test
    fun payloadParsesWithDefaultsAndItsTypeIgnoresCase() {
        val push = adapter.fromJson("""{"type":"Normal_IMG","message":"점검 안내","imageUrl":"https://img.example/1.png"}""")!!
        // The expected object shows the defaults for the absent fields: an empty second field,
        // null for the fifth and 1 for the last.
        assertEquals(PushCommonData("Normal_IMG", "", "점검 안내", "https://img.example/1.png", null, 1), push)
        assertEquals(PushType.PUSH_NORMAL_IMG, PushType.toEnum(push.type))
        assertEquals(PushType.PUSH_UNKNOWN, PushType.toEnum("survey"))
    }

    @Test(expected = JsonDataException::class)
    fun payloadWithoutTypeIsRejected() {
        // type has no default, so its absence makes Moshi throw JsonDataException instead of
        // returning an object.
        adapter.fromJson("""{"title":"t"}""")
    }
}
