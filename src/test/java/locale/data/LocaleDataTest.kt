/*
 * Checks LocaleData: codes map to names in any case, unknown codes return upper-cased, empty or
 * null gives null, country codes are unique ignoring case, and ZoneId.of accepts every time zone.
 */
package locale.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.ZoneId

/** The country and time-zone lists the profile editor offers. */
class LocaleDataTest {
    @Test fun countriesAreNamedByCodeAndEveryTimeZoneIsReal() {
        assertEquals(listOf("Germany", "Japan", "XX", null), listOf("de", "JP", "xx", "").map { LocaleData.countryNameOf(it) })
        assertNull(LocaleData.countryNameOf(null))
        assertEquals(LocaleData.COUNTRIES.size, LocaleData.COUNTRIES.map { it.first.uppercase() }.toSet().size)
        LocaleData.TIME_ZONES.forEach { ZoneId.of(it) }
    }
}
