// Stands in for the file-browse module's browse path: type, read count, start index, storage handle, cluster path.
package com.jieli.filebrowse.bean;

import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PathData {
    private int type;
    private int readNum;
    private int startIndex;
    private int devHandler;
    private List<Integer> path = new ArrayList<>();

    public static PathData build(byte[] data) {
        PathData pathData = new PathData();
        if (data == null || data.length < 5) return pathData;
        pathData.type = data[0] & 0xFF;
        pathData.readNum = data[1] & 0xFF;
        pathData.startIndex = CHexConver.bytesToInt(data, 2, 2);
        pathData.devHandler = data[4] & 0xFF;
        for (int i = 5; i + 3 < data.length; i += 4) {
            pathData.path.add(CHexConver.bytesToInt(data, i, 4));
        }
        return pathData;
    }

    public byte[] toData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(readNum);
        out.write(startIndex >> 8);
        out.write(startIndex);
        out.write(devHandler);
        for (int cluster : path) {
            byte[] c = CHexConver.intToBigBytes(cluster);
            out.write(c, 0, 4);
        }
        return out.toByteArray();
    }

    public int getType() { return type; }
    public PathData setType(int type) { this.type = type; return this; }
    public int getReadNum() { return readNum; }
    public PathData setReadNum(int readNum) { this.readNum = readNum; return this; }
    public int getStartIndex() { return startIndex; }
    public PathData setStartIndex(int startIndex) { this.startIndex = startIndex; return this; }
    public int getDevHandler() { return devHandler; }
    public PathData setDevHandler(int devHandler) { this.devHandler = devHandler; return this; }
    public List<Integer> getPath() { return path; }
    public PathData setPath(List<Integer> path) { this.path = path; return this; }
}
