/*
 * Feeds mdST raw reply texts and checks the code, message and data text it derives, including the
 * fallbacks for missing keys and for text that is not JSON.
 */
package com.sellelia.zjedu.module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class mdSTTest {
    /**
     * What getDataJson gives when data is missing or is neither an object nor an array.
     */
    private static final String ERR = "{msg:\"error js\"}";

    /** code then status_code then 0; message then error then ""; data as object/array text, else the error object. */
    @Test
    public void fallbacksAndDataJson() {
        // code 201 wins over status_code 500, and message wins over error.
        check(new mdST("{\"code\":201,\"status_code\":500,\"message\":\"m\",\"error\":\"e\",\"data\":{\"x\":1}}"), 201, "m", "{\"x\":1}");
        check(new mdST("{\"status_code\":404,\"error\":\"e\",\"data\":[1,2]}"), 404, "e", "[1,2]");
        check(new mdST("{\"data\":\"text\"}"), 0, "", ERR);
        check(new mdST("{\"code\":200,\"message\":\"ok\"}"), 200, "ok", ERR);
        mdST bad = new mdST("<html>");
        // Unparsable text gives code 0 and the default data, but a null message rather than the
        // empty string.
        check(bad, 0, null, ERR);
        assertNull(bad.getMessage());
    }

    private void check(mdST st, int code, String msg, String data) {
        assertEquals(code, st.getCode());
        assertEquals(msg, st.getMessage());
        assertEquals(data, st.getDataJson());
    }
}
