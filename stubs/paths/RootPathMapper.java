// Stands in for androidx FileProvider's private SimplePathStrategy: the provider's named roots read from its paths meta-data.
package paths;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class RootPathMapper {
    public final String authority;
    /** Root name to canonical root folder. */
    public final HashMap roots = new HashMap<>();

    private RootPathMapper(String authority) {
        this.authority = authority;
    }

    /**
     * Reads the android.support.FILE_PROVIDER_PATHS meta-data of the provider with this authority.
     * The resource id is not used; the meta-data is found through the authority.
     */
    public static RootPathMapper get(Context context, int resourceId, String authority) {
        // A new mapper is parsed on every call, whereas FileProvider keeps one strategy per
        // authority in a cache.
        RootPathMapper mapper = new RootPathMapper(authority);
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
        if (in == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        try {
            int type;
            while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String path = in.getAttributeValue(null, "path");
                File base = null;
                File[] dirs;
                switch (in.getName()) {
                    case "root-path":
                        base = new File("/");
                        break;
                    case "files-path":
                        base = context.getFilesDir();
                        break;
                    case "cache-path":
                        base = context.getCacheDir();
                        break;
                    case "external-path":
                        base = Environment.getExternalStorageDirectory();
                        break;
                    case "external-files-path":
                        dirs = ContextCompat.getExternalFilesDirs(context, null);
                        base = dirs.length > 0 ? dirs[0] : null;
                        break;
                    case "external-cache-path":
                        dirs = ContextCompat.getExternalCacheDirs(context);
                        base = dirs.length > 0 ? dirs[0] : null;
                        break;
                    // An external-media-path entry ends up here and adds no root in this stub,
                    // while FileProvider maps it to the first external media folder.
                    default:
                        break;
                }
                if (base != null) {
                    File root = path == null ? base : new File(base, path);
                    // A missing or empty name is stored as it is here, while FileProvider rejects
                    // it with an IllegalArgumentException.
                    mapper.roots.put(in.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return mapper;
    }

    /** True when the path is the root itself or lies below it. */
    public static boolean isUnderRoot(String path, String rootPath) {
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
