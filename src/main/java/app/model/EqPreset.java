package app.model;

import java.util.Arrays;

/**
 * 一组 EQ 设置：index 小于 32 是内置预设（见 {@link EqMode}），32 起是自定义 EQ。
 */
public final class EqPreset {
    public int index;
    public String name;
    /**
     * Shares the EqMode.FREQUENCIES array; changing an element changes it for every preset.
     */
    public int[] freqs = EqMode.FREQUENCIES;
    public int[] gains;

    @Override
    public String toString() {
        return "EqPreset{index=" + index + ", name=" + name + ", gains=" + Arrays.toString(gains) + "}";
    }
}
