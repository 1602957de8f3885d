package com.appspot.swisscodemonkeys.apps.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClientRequestTest {
    @Test
    public void nestedListRoundTrip() throws Exception {
        ClientRequest.UpdateAppListRequest request = ClientRequest.UpdateAppListRequest.newBuilder()
                .setAppList(ClientRequest.AppList.newBuilder().setLanguage("de"))
                .build();
        byte[] bytes = request.toByteArray();
        // Field 1 holds the list, whose field 15 (tag 122) holds the language.
        assertArrayEquals(new byte[] {10, 4, 122, 2, 'd', 'e'}, bytes);

        ClientRequest.UpdateAppListRequest parsed = request.getParserForType().parseFrom(bytes);
        assertEquals(request, parsed);
        assertArrayEquals(bytes, parsed.toByteArray());
    }
}
