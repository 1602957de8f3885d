package d.y;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class d0Test {
    /** The login sends this hash, not the password: PBKDF2-HMAC-SHA1 as ChangePasswordActivity. */
    @Test
    public void passwordHashIsSaltedWithTheEmail() {
        assertEquals("9PxwX8lvpWXubMTrbJIQ1qJ2LPMYdZbEJz_j5IGA8jo", d0.b("ann@example.com", "secret1"));
    }
}
