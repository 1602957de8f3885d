package app.scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Xml;

import net.dongliu.apk.parser.ApkFile;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.PackageUtil;
import app.detector.proto.ManifestAttribute;
import app.detector.proto.ManifestNode;
import app.core2.AppHelpers;

/**
 * Reads what the scanner stores of an app: its packages, the manifest of its APK (with
 * apk-parser), its requested permissions and the hash of its signature.
 */
public class ApkHasher {

	/** A requested permission and its flags. */
	public static class Entry {
		public final String name;
		public final int value;

		public Entry(String name, int value) {
			this.name = name;
			this.value = value;
		}
	}

	public final Context context;

	public ApkHasher(Context context) {
		// Holding the application context keeps a passed-in Activity from being retained.
		this.context = context.getApplicationContext();
	}

	/** The installed packages by name, with signatures and permissions; system apps left out if asked. */
	@SuppressWarnings("deprecation")
	public Map<String, PackageInfo> getPackages(boolean skipSystemApps) {
		Map<String, PackageInfo> packages = new HashMap<>();
		for (PackageInfo info : PackageUtil.getPackageManager2().getInstalledPackages(
				PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS)) {
			// Packages without applicationInfo are kept even when system apps are skipped. A
			// repeated package name overwrites the earlier entry.
			if (skipSystemApps && info.applicationInfo != null
					&& (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			packages.put(info.packageName, info);
		}
		return packages;
	}

	/** The manifest of the APK as a node tree (attribute names without their namespace). */
	public List<ManifestNode> getMainTree(ApkFile apk) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(apk.getManifestXml()));
		List<ManifestNode> roots = new ArrayList<>();
		readChildren(parser, roots);
		return roots;
	}

	/**
	 * Reads sibling elements until the parent's END_TAG or the end of the document. Each nested
	 * call consumes its own element's END_TAG, so text and the closing tags of children never end
	 * this loop early.
	 */
	private static void readChildren(XmlPullParser parser, List<ManifestNode> out) throws Exception {
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT
				&& event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			ManifestNode.Builder node = ManifestNode.newBuilder().setTagName(parser.getName());
			for (int i = 0; i < parser.getAttributeCount(); i++) {
				// Keeps the part after the first ':', so "android:name" becomes "name". A name
				// without ':' stays whole, since indexOf gives -1 and -1 + 1 = 0.
				node.addAttributes(ManifestAttribute.newBuilder()
						.setName(parser.getAttributeName(i).substring(parser.getAttributeName(i).indexOf(':') + 1)).setValue(parser.getAttributeValue(i)).build());
			}
			List<ManifestNode> children = new ArrayList<>();
			readChildren(parser, children);
			out.add(node.addAllChildren(children).build());
		}
	}

	/** The permissions the APK's manifest asks for. */
	public List<String> getChildTrees(ApkFile apk) throws IOException {
		return apk.getApkMeta().getUsesPermissions();
	}

	/** The requested permissions of the package with their grant flags. */
	public List<Entry> getPermissionsFromResources(PackageInfo packageInfo) {
		List<Entry> entries = new ArrayList<>();
		if (packageInfo.requestedPermissions != null) {
			for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
				// Without a flags array every permission gets 0. With one, index i must exist for
				// each requested permission.
				int flags = packageInfo.requestedPermissionsFlags == null
						? 0 : packageInfo.requestedPermissionsFlags[i];
				entries.add(new Entry(packageInfo.requestedPermissions[i], flags));
			}
		}
		return entries;
	}

	/** MD5 of the bytes (16 bytes). */
	public byte[] getHash(byte[] data) {
		return AppHelpers.hashBytes(data);
	}
}
