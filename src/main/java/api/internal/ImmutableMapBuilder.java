package api.internal;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import collect.ArrayImmutableMap;
import collect.ByFunctionOrdering;
import collect.CollectionBuilder;
import collect.ComparatorOrdering;
import collect.EntryFunction;
import collect.ImmutableHashSet;
import collect.KeyValueFunction;
import com.google.android.gms.common.internal.BaseGmsClient;
import strings.StringUtils;
import tasks.TaskSource;
import viewcompat.ViewCompatState;

import java.lang.ref.Reference;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Multi-purpose builder chosen by type: 0 default, 1 API request, 2 or 3 sheet settler, 4 map
 * builder storing keys and values alternately in data.
 */
public final class ImmutableMapBuilder {
    public Object data;
    public int type;
    public Object extra;
    public boolean dataShared;
    public int size;

    public ImmutableMapBuilder(Object obj) {
        this.type = 0;
        this.dataShared = true;
        this.size = 0;
    }

    public ImmutableMapBuilder(ImmutableMapBuilder builder, Feature[] featureArr, boolean z, int i) {
        this.type = 1;
        this.extra = builder;
        this.data = featureArr;
        // Auto-resolution requires a non-null feature list.
        this.dataShared = featureArr != null && z;
        this.size = i;
    }

    public ImmutableMapBuilder(int i) {
        this.type = 4;
        // Each entry takes two slots.
        this.data = new Object[i * 2];
        this.size = 0;
        this.dataShared = false;
    }

    public ImmutableMapBuilder() {
        this(4);
    }

    public ImmutableMapBuilder(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 2;
        this.data = bottomSheetBehavior;
        this.extra = new androidx.activity.i_2(18, this);
    }

    public ImmutableMapBuilder(SideSheetBehavior sideSheetBehavior) {
        this.type = 3;
        this.data = sideSheetBehavior;
        this.extra = new androidx.activity.d_2(20, this);
    }

    public ImmutableMapBuilder(BottomSheetBehavior bottomSheetBehavior, int i) {
        this(bottomSheetBehavior);
    }

    // Stores the target state and posts the settle runnable once while the sheet's view is attached.
    public final void settleToState(int state) {
        switch (this.type) {
            case 2:
                Reference reference = ((BottomSheetBehavior) this.data).U;
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.size = state;
                // dataShared marks a settle already posted; later calls only update the target
                // state.
                if (this.dataShared) {
                    return;
                }
                View view = (View) ((BottomSheetBehavior) this.data).U.get();
                Runnable runnable = (Runnable) this.extra;
                WeakHashMap animatorMap = ViewCompatState.animatorMap;
                view.postOnAnimation(runnable);
                this.dataShared = true;
                return;
            default:
                Reference reference2 = ((SideSheetBehavior) this.data).p;
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.size = state;
                if (this.dataShared) {
                    return;
                }
                View view2 = (View) ((SideSheetBehavior) this.data).p.get();
                Runnable runnable2 = (Runnable) this.extra;
                WeakHashMap animatorMap2 = ViewCompatState.animatorMap;
                view2.postOnAnimation(runnable2);
                this.dataShared = true;
                return;
        }
    }

    public final void notifyResult(BaseGmsClient client, TaskSource taskCompletionSource) throws RemoteException {
        ((ResultCallback) ((ImmutableMapBuilder) this.extra).extra).onResult(client, taskCompletionSource);
    }

    public final void ensureCapacity(int minCapacity) {
        int requiredSize = minCapacity * 2;
        Object array = this.data;
        if (requiredSize > ((Object[]) array).length) {
            // For example, 4 entries need 8 slots; a full 8-slot array is grown to at least that,
            // and the fresh copy is no longer shared.
            this.data = Arrays.copyOf((Object[]) array, CollectionBuilder.expandedCapacity(((Object[]) array).length, requiredSize));
            this.dataShared = false;
        }
    }

    public final void put(Object key, Object value) {
        ensureCapacity(this.size + 1);
        // Null keys and values are checked before storing.
        com.bumptech.glide.c_2.h(key, value);
        Object[] objectArray = (Object[]) this.data;
        int i = this.size;
        int index = i * 2;
        objectArray[index] = key;
        objectArray[index + 1] = value;
        this.size = i + 1;
    }

    public final ArrayImmutableMap build() {
        Comparator comparator = (Comparator) this.extra;
        if (comparator != null) {
            // The sort writes into data, so a shared array is copied first.
            if (this.dataShared) {
                this.data = Arrays.copyOf((Object[]) this.data, this.size * 2);
            }
            Map.Entry[] entryArr = new Map.Entry[this.size];
            for (int i2 = 0; i2 < this.size; i2++) {
                Object[] objArr = (Object[]) this.data;
                int i3 = i2 * 2;
                entryArr[i2] = new AbstractMap.SimpleImmutableEntry(objArr[i3], objArr[i3 + 1]);
            }
            Comparator comparator2 = (Comparator) this.extra;
            ComparatorOrdering ordering = ComparatorOrdering.from(comparator2);
            KeyValueFunction valueFunction = EntryFunction.VALUE;
            ordering.getClass();
            // Entries are ordered by value using the comparator in extra.
            Arrays.sort(entryArr, 0, this.size, new ByFunctionOrdering(valueFunction, ordering));
            for (int i4 = 0; i4 < this.size; i4++) {
                Object[] objArr2 = (Object[]) this.data;
                int i5 = i4 * 2;
                objArr2[i5] = entryArr[i4].getKey();
                ((Object[]) this.data)[i5 + 1] = entryArr[i4].getValue();
            }
        }
        // Marks the array as owned by the built map; a later put must copy it.
        this.dataShared = true;
        int i6 = this.size;
        Object[] objArr3 = (Object[]) this.data;
        if (i6 == 0) {
            // An empty builder returns the shared empty map.
            return ArrayImmutableMap.EMPTY;
        }
        if (i6 == 1) {
            com.bumptech.glide.c_2.h(objArr3[0], objArr3[1]);
            return new ArrayImmutableMap(null, objArr3, 1);
        }
        com.bumptech.glide.d_2.w(i6, objArr3.length >> 1);
        // Table sized to the entry count; slots hold key indexes into data, with -1 meaning empty.
        int i7 = ImmutableHashSet.chooseTableSize(i6);
        int[] iArr = null;
        if (i6 == 1) {
            com.bumptech.glide.c_2.h(objArr3[0], objArr3[1]);
        } else {
            int i8 = i7 - 1;
            int[] iArr2 = new int[i7];
            Arrays.fill(iArr2, -1);
            for (int i10 = 0; i10 < i6; i10++) {
                int i11 = i10 * 2;
                int i12 = i11 + 0;
                Object obj = objArr3[i12];
                Object obj2 = objArr3[i11 + 1];
                com.bumptech.glide.c_2.h(obj, obj2);
                int hashCode = obj.hashCode();
                int h0 = StringUtils.smearHash(hashCode);
                // Open addressing: probe forward until a free slot is found.
                while (true) {
                    // The mask wraps the probe, so the table size must be a power of two.
                    int i13 = h0 & i8;
                    int i14 = iArr2[i13];
                    if (i14 != -1) {
                        if (objArr3[i14].equals(obj)) {
                            // Duplicate keys are rejected, with both entries named.
                            throw new IllegalArgumentException("Multiple entries with same key: " + obj + "=" + obj2 + " and " + objArr3[iArr2[i13]] + "=" + objArr3[iArr2[i13] ^ 1]);
                        }
                        h0 = i13 + 1;
                    } else {
                        // Stores the key's even index; the value is at the index plus one (index ^
                        // 1).
                        iArr2[i13] = i12;
                        break;
                    }
                }
            }
            iArr = iArr2;
        }
        return new ArrayImmutableMap(iArr, objArr3, i6);
    }
}
