package app.manifest;

import java.util.List;

import app.detector.proto.ManifestAttribute;
import app.detector.proto.ManifestNode;
import app.proto.ManifestTree;

public class ManifestChecker {

    /**
     * Returns the value of the first attribute whose name matches, or null when none does. A null
     * attributeName throws.
     */
    public String findAttribute(String attributeName, List<ManifestAttribute> attributes) {
        for (ManifestAttribute attr : attributes) {
            if (attributeName.equals(attr.name)) {
                return attr.value;
            }
        }

        return null;
    }

    /**
     * Fails when a manifest node of the tree's own package has an application
     * element that does not declare hasCode="false".
     */
    public boolean checkManifest(ManifestTree tree) {
        for (ManifestNode node : tree.children) {
            if ("manifest".equals(node.tagName)) {
                // Starts true, so a manifest of another package, or one with no application
                // element, never fails the check.
                boolean noCode = true;
                if (tree.packageName.equals(findAttribute("package", node.attributes))) {
                    ManifestNode app = null;
                    for (ManifestNode n : node.children) {
                        if ("application".equals(n.tagName)) {
                            app = n;
                            break;
                        }
                    }
                    if (app != null) {
                        // Only the first application element is examined. A missing hasCode
                        // attribute counts as having code.
                        noCode = "false".equals(findAttribute("hasCode", app.attributes));
                    }
                }
                if (!noCode) {
                    return false;
                }
            }
        }

        return true;
    }

    /** Whether the Play Store installed the app (the tree's label holds the installer). */
    public boolean isFromPlayStore(ManifestTree tree) {
        return "com.android.vending".equals(tree.label);
    }
}
