package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class AppListTypeTest {
    @Test
    public void sortNamesAndTypesStayParallel() {
        assertEquals(AppListType.SORT_NAMES.length, AppListType.SORT_TYPES.length);
        assertNull(AppListType.SORT_TYPES[0]);
        assertEquals("Rating", AppListType.SORT_NAMES[1]);
        assertEquals(AppListType.RATING, AppListType.SORT_TYPES[1]);
        assertEquals(AppListType.HOT_ALL, AppListType.SORT_TYPES[5]);
    }

    @Test
    public void countryTypesAndLabels() {
        List<AppListType> countries = AppListType.getCountryTypes();
        assertEquals(23, countries.size());
        assertTrue(countries.contains(AppListType.COUNTRY_USA));
        assertTrue(!countries.contains(AppListType.LATEST));
        assertEquals("United States", AppListType.COUNTRY_USA.getShortLabel());
        assertEquals("Germany", AppListType.COUNTRY_GERMANY.getShortLabel());
        assertEquals("Latest apps", AppListType.LATEST.getLabel());
        assertEquals("No filter", AppListType.filterLabel(null));
        assertEquals("Price reduced", AppListType.filterLabel(AppListType.FILTERS[5]));
    }
}
