/*
 * A multi-purpose object whose behaviour depends on type, which the chosen constructor sets. Type
 * 4, from the int constructors, is an insertion-ordered map builder: put appends keys and values
 * alternately into data, and build can sort the pairs by value with the Comparator in extra,
 * rejects duplicate keys through an open-addressed probe, then copies the pairs into an
 * ImmutableMap. Types 2 and 3 settle a bottom or side sheet: settleToState records the target
 * state in size and keeps at most one settle runnable pending. Type 1 carries a feature array, an
 * auto-resolve flag and a parent builder, whose extra is the ResultCallback that notifyResult
 * calls. Each mode uses dataShared as a different flag.
 */
package api.internal;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehaviorAccess;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Ordering;
import com.google.common.base.Function;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.Reference;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImmutableMapBuilder {
    public Object data;
    public int type;
    public Object extra;
    public boolean dataShared;
    public int size;

    public ImmutableMapBuilder(Object obj) {
        // Type 0 sets only the flags; data and extra stay null.
        this.type = 0;
        this.dataShared = true;
        this.size = 0;
    }

    public ImmutableMapBuilder(ImmutableMapBuilder builder, Feature[] featureArr, boolean z, int i) {
        this.type = 1;
        this.extra = builder;
        this.data = featureArr;
        // Auto-resolve counts only with a non-null feature array, so null features with z true
        // still give false.
        this.dataShared = featureArr != null && z;
        this.size = i;
    }

    /**
     * Type 4 map builder with room for i entries at two slots each, so new ImmutableMapBuilder(3)
     * allocates 6 slots.
     */
    public ImmutableMapBuilder(int i) {
        this.type = 4;
        this.data = new Object[i * 2];
        this.size = 0;
        this.dataShared = false;
    }

    public ImmutableMapBuilder() {
        // The default expected size is 4 entries, which is 8 slots.
        this(4);
    }

    public ImmutableMapBuilder(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 2;
        this.data = bottomSheetBehavior;
        this.extra = (Runnable) () -> {
            // One settle step: while the drag helper still moves the sheet the next step is
            // posted, then the sheet takes the target state.
            this.dataShared = false;
            if (BottomSheetBehaviorAccess.continueSettling(bottomSheetBehavior)) {
                settleToState(this.size);
            } else {
                BottomSheetBehaviorAccess.setStateInternal(bottomSheetBehavior, this.size);
            }
        };
    }

    // A side sheet (its behavior is absent from the served Material) is given by the reference to
    // its view and by its settle step.
    public ImmutableMapBuilder(Reference sheetViewRef, Runnable settleStep) {
        this.type = 3;
        this.data = sheetViewRef;
        this.extra = settleStep;
    }

    public ImmutableMapBuilder(BottomSheetBehavior bottomSheetBehavior, int i) {
        this(bottomSheetBehavior);
    }

    // Stores the target state and posts the settle runnable once while the sheet's view is attached.
    public final void settleToState(int state) {
        switch (this.type) {
            case 2:
                Reference reference = BottomSheetBehaviorAccess.viewRef((BottomSheetBehavior) this.data);
                // With no attached view there is nowhere to post, so the call is dropped and the
                // target state is not recorded.
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.size = state;
                // A settle step is already pending. Updating size is enough, because the step
                // reads the latest target when it runs.
                if (this.dataShared) {
                    return;
                }
                View view = (View) reference.get();
                Runnable runnable = (Runnable) this.extra;
                view.postOnAnimation(runnable);
                // Marks the post as pending; the type-2 settle runnable clears this flag at the
                // start of its step.
                this.dataShared = true;
                return;
            default:
                // Type 3 path: the same logic, with the view reference held directly in data and
                // the supplied settle step in extra.
                Reference reference2 = (Reference) this.data;
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.size = state;
                if (this.dataShared) {
                    return;
                }
                View view2 = (View) reference2.get();
                Runnable runnable2 = (Runnable) this.extra;
                view2.postOnAnimation(runnable2);
                this.dataShared = true;
                return;
        }
    }

    /**
     * Works only on a type-1 builder. Its extra is the parent builder, whose own extra must be the
     * ResultCallback that runs the call with the client and the task source.
     */
    public final void notifyResult(BaseGmsClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((ResultCallback) ((ImmutableMapBuilder) this.extra).extra).onResult(client, taskCompletionSource);
    }

    public final void ensureCapacity(int minCapacity) {
        // minCapacity counts entries, so it is doubled into slots. Example: with 4 entries in 8
        // slots, putting a fifth needs 10 slots, and expandedCapacity(8, 10) returns 8 + 4 + 1 =
        // 13.
        int requiredSize = minCapacity * 2;
        Object array = this.data;
        if (requiredSize > ((Object[]) array).length) {
            this.data = Arrays.copyOf((Object[]) array, expandedCapacity(((Object[]) array).length, requiredSize));
            // Growing clears dataShared, because the builder now holds a new copy of the array.
            this.dataShared = false;
        }
    }

    public final void put(Object key, Object value) {
        // Appends after the existing entries without checking for duplicates; a repeated key is
        // caught only in build.
        ensureCapacity(this.size + 1);
        com.bumptech.glide.c_2.h(key, value);
        Object[] objectArray = (Object[]) this.data;
        int i = this.size;
        int index = i * 2;
        objectArray[index] = key;
        objectArray[index + 1] = value;
        this.size = i + 1;
    }

    public final ImmutableMap build() {
        Comparator comparator = (Comparator) this.extra;
        // With a Comparator in extra, the entries are first reordered by value inside the backing
        // array, and each key moves with its value.
        if (comparator != null) {
            if (this.dataShared) {
                // After an earlier build, a copy trimmed to size * 2 slots is taken before it is
                // reordered in place.
                this.data = Arrays.copyOf((Object[]) this.data, this.size * 2);
            }
            Map.Entry[] entryArr = new Map.Entry[this.size];
            for (int i2 = 0; i2 < this.size; i2++) {
                Object[] objArr = (Object[]) this.data;
                int i3 = i2 * 2;
                entryArr[i2] = new AbstractMap.SimpleImmutableEntry(objArr[i3], objArr[i3 + 1]);
            }
            Comparator comparator2 = (Comparator) this.extra;
            Ordering ordering = Ordering.from(comparator2);
            Function<Map.Entry, Object> valueFunction = Map.Entry::getValue;
            ordering.getClass();
            // Arrays.sort on objects is stable, so entries with equal values keep their insertion
            // order.
            Arrays.sort(entryArr, 0, this.size, ordering.onResultOf(valueFunction));
            for (int i4 = 0; i4 < this.size; i4++) {
                Object[] objArr2 = (Object[]) this.data;
                int i5 = i4 * 2;
                objArr2[i5] = entryArr[i4].getKey();
                ((Object[]) this.data)[i5 + 1] = entryArr[i4].getValue();
            }
        }
        // Marks the array as shared, so a later build with a comparator copies it before
        // reordering.
        this.dataShared = true;
        int i6 = this.size;
        Object[] objArr3 = (Object[]) this.data;
        // Zero and one entries skip the duplicate scan: no entries gives ImmutableMap.of(), and
        // one entry gives a single-entry map.
        if (i6 == 0) {
            return ImmutableMap.of();
        }
        if (i6 == 1) {
            com.bumptech.glide.c_2.h(objArr3[0], objArr3[1]);
            return ImmutableMap.of(objArr3[0], objArr3[1]);
        }
        // Throws if size exceeds the number of entries the array can hold, which is the slot count
        // halved.
        com.google.common.base.Preconditions.checkPositionIndex(i6, objArr3.length >> 1);
        int i7 = chooseTableSize(i6);
        int[] iArr = null;
        if (i6 == 1) {
            com.bumptech.glide.c_2.h(objArr3[0], objArr3[1]);
        } else {
            int i8 = i7 - 1;
            // The table stores the slot index of each key, and -1 marks a free slot.
            int[] iArr2 = new int[i7];
            Arrays.fill(iArr2, -1);
            for (int i10 = 0; i10 < i6; i10++) {
                int i11 = i10 * 2;
                int i12 = i11 + 0;
                Object obj = objArr3[i12];
                Object obj2 = objArr3[i11 + 1];
                com.bumptech.glide.c_2.h(obj, obj2);
                int hashCode = obj.hashCode();
                // The key hash is mixed by multiplying and rotating before it is masked down to a
                // table index.
                int h0 = 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
                // Open addressing: probe forward until a free slot is found.
                while (true) {
                    int i13 = h0 & i8;
                    int i14 = iArr2[i13];
                    if (i14 != -1) {
                        // A key equal to one already stored is a duplicate. The message shows both
                        // pairs, and the earlier value is read from the slot after its key, since
                        // index ^ 1 of an even index is index + 1.
                        if (objArr3[i14].equals(obj)) {
                            throw new IllegalArgumentException("Multiple entries with same key: " + obj + "=" + obj2 + " and " + objArr3[iArr2[i13]] + "=" + objArr3[iArr2[i13] ^ 1]);
                        }
                        // On a collision the probe moves to the next slot, and the mask wraps it
                        // back to the start of the table.
                        h0 = i13 + 1;
                    } else {
                        iArr2[i13] = i12;
                        break;
                    }
                }
            }
            iArr = iArr2;
        }
        // The returned map is built from the array pairs in their current order, whether sorted or
        // insertion order.
        return toImmutableMap(objArr3, i6);
    }

    // Grows by half plus one, or to the next power of two when that is not enough.
    private static int expandedCapacity(int oldCapacity, int minCapacity) {
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // Example: old 2 and min 10 give 2 + 1 + 1 = 4, which is too small, so
            // highestOneBit(9) << 1 = 16 is used.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // An int overflow makes the result negative, and that case is capped at Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    // The smallest power of two that keeps the table at most 70% full.
    private static int chooseTableSize(int setSize) {
        // Sizes below 2 are raised to 2, which yields a table of 4, because 2 * 0.7 is under 2 and
        // the table doubles once. Example: 5 entries get 8, because 8 * 0.7 = 5.6 is at least 5.
        setSize = Math.max(setSize, 2);
        if (setSize >= 751619276) {
            // At and beyond this size the table is capped at 2^30 slots, the largest power of two
            // an int array index allows here.
            return 1 << 30;
        }
        int tableSize = Integer.highestOneBit(setSize - 1) << 1;
        while (tableSize * 0.7 < setSize) {
            tableSize <<= 1;
        }
        return tableSize;
    }

    // The map of the first size entries, keys and values alternating in the array, in that order.
    private static ImmutableMap toImmutableMap(Object[] alternatingKeysAndValues, int size) {
        // Guava's ImmutableMap keeps insertion order, so the array's order carries over into the
        // map.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(size);
        for (int i = 0; i < size; i++) {
            builder.put(alternatingKeysAndValues[i * 2], alternatingKeysAndValues[i * 2 + 1]);
        }
        return builder.build();
    }
}
