// Stand-in for the Jieli FAT file-system SDK (jl_fatfs, not served): a file on the watch.
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String path;

    public FatFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    @Override
    public String toString() {
        return "FatFile{path='" + path + "'}";
    }
}
