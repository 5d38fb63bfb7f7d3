package cn.privitia.gmll2;

/**
 * One row of FileChooser: its type is "folder", "parent directory" or "file".
 */
final class FileEntry {
    private final String name;
    private final String type;
    private final String path;

    FileEntry(String name, String type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }

    final String getName() {
        return name;
    }

    final String getType() {
        return type;
    }

    final String getPath() {
        return path;
    }

    // The list shows this.
    public final String toString() {
        return type.equals("folder") ? name + "/" : name;
    }
}
