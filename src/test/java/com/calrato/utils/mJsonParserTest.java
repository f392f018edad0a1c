/*
 * Checks that mJsonParser reads several JSON values from one text in turn, that its typed reads
 * give the errors shown, and how its obj2* methods convert values.
 */
package com.calrato.utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class mJsonParserTest {
    /** Values read in order; each Next* refuses the wrong kind; null maps to null; obj2int wants an integer text. */
    @Test
    public void typedReadsAndErrors() throws Exception {
        // Six values separated by spaces: an object, [2], 3.0, {}, [] and a string. Each read
        // below takes the next one.
        final mJsonParser p = new mJsonParser("{\"a\":null,\"b\":[1,null,{\"c\":\"d\"}]} [2] 3.0 {} [] \"s\"");
        LinkedHashMap<String, Object> o = p.NextObject();
        assertTrue(o.containsKey("a"));
        assertNull(o.get("a"));
        assertEquals("[1, null, {c=d}]", o.get("b").toString());
        // A refused read still moves past its value, which is why NextValue then returns 3.0 and
        // not [2].
        assertEquals("JSON Object expected.", assertThrows(RuntimeException.class, p::NextObject).getMessage());
        final Object v = p.NextValue();
        // 3.0 is not an integer text, so obj2int throws while obj2double reads it.
        assertThrows(NumberFormatException.class, () -> p.obj2int(v));
        assertEquals(3.0, p.obj2double(v), 0);
        assertEquals("JSON Array expected.", assertThrows(RuntimeException.class, p::NextArray).getMessage());
        assertEquals("Simple value expected.", assertThrows(RuntimeException.class, p::NextValue).getMessage());
        assertEquals("s", p.obj2str(p.NextValue()));
        // JSONObject.NULL converts to an empty string.
        assertEquals("", p.obj2str(JSONObject.NULL));
        assertEquals(2, p.obj2int("2"));
        assertThrows(JSONException.class, () -> new mJsonParser("{\"a\":").NextObject());
    }
}
