/*
 * Checks HmacUtil.sign against a known HMAC-SHA1 vector, with the message as the first argument,
 * the key as the second and a Base64 result.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HmacUtilTest {

    @Test
    public void signsRfc2202TestCase2() throws Exception {
        // RFC 2202, HMAC-SHA1 test case 2: digest effcdf6ae5eb2fa2d27416d5f184df9c259a7c79, in Base64
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", HmacUtil.sign("what do ya want for nothing?", "Jefe"));
    }
}
