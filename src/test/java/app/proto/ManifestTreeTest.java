package app.proto;

import static org.junit.Assert.assertEquals;

import app.detector.proto.ManifestNode;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import org.junit.Test;

public class ManifestTreeTest {
    @Test
    public void repeatedAndNestedRoundTrip() throws Exception {
        ManifestNode application = ManifestNode.newBuilder().setTagName("application").build();
        ManifestNode manifest = ManifestNode.newBuilder().setTagName("manifest").addChildren(application).build();
        ManifestTree tree = ManifestTree.newBuilder()
                .setPackageName("com.example.app")
                .addAllChildren(Arrays.asList(manifest))
                .addAllPermissions(Arrays.asList("android.permission.INTERNET", "android.permission.CAMERA"))
                .build();

        ManifestTree parsed = ManifestTree.parseFrom(new ByteArrayInputStream(tree.toByteArray()));
        assertEquals(tree, parsed);
        assertEquals("com.example.app", parsed.packageName);
        assertEquals(Arrays.asList("android.permission.INTERNET", "android.permission.CAMERA"), parsed.permissions);
        assertEquals("application", parsed.children.get(0).children.get(0).tagName);
    }
}
