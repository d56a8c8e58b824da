/*
 * Describes where ad groups sit in content: one AdGroup for each entry of the given microsecond
 * times, with resume position 0, a null ads id and no content duration. equals and hashCode cover
 * every field. toString writes each group's time and each ad's state as a one-character code with
 * its duration.
 */
package app.player;

import java.util.Arrays;

import com.google.android.exoplayer2.util.Util;

public final class AdPlaybackState {
    /**
     * Built from an empty time array, so adGroupCount is 0 and both arrays are empty.
     */
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new long[0]);
    public final Object adsId = null;
    public final AdGroup[] adGroups;
    public final long[] adGroupTimesUs;
    public final int adGroupCount;
    public final long adResumePositionUs;
    public final long contentDurationUs;

    public AdPlaybackState(long[] jArr) {
        // Kept without copying, so later changes to the caller's array show through
        // adGroupTimesUs.
        adGroupTimesUs = jArr;
        adResumePositionUs = 0L;
        // duration not set
        contentDurationUs = -9223372036854775807L;
        adGroupCount = jArr.length;
        // For times {0, 30000000} this makes two empty groups; adGroups.length always equals
        // adGroupTimesUs.length, which toString relies on when it indexes both with i.
        adGroups = new AdGroup[adGroupCount];
        for (int i = 0; i < adGroupCount; i++) {
            adGroups[i] = new AdGroup();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // adGroups are compared element by element through AdGroup.equals, so two states built
        // from equal time arrays are equal.
        return Util.areEqual(adsId, adPlaybackState.adsId) && adGroupCount == adPlaybackState.adGroupCount && adResumePositionUs == adPlaybackState.adResumePositionUs && contentDurationUs == adPlaybackState.contentDurationUs && Arrays.equals(adGroupTimesUs, adPlaybackState.adGroupTimesUs) && Arrays.equals(adGroups, adPlaybackState.adGroups);
    }

    @Override
    public final int hashCode() {
        int i = adGroupCount * 31;
        Object obj = adsId;
        // The longs are cast to int, so only their low 32 bits feed the hash; the unset duration,
        // for example, adds 1.
        return Arrays.hashCode(adGroups) + ((Arrays.hashCode(adGroupTimesUs) + (((((((i + (obj == null ? 0 : obj.hashCode())) * 31) + ((int) adResumePositionUs)) * 31) + ((int) contentDurationUs)) * 31)) * 31));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        sb.append(this.adsId);
        sb.append(", adResumePositionUs=");
        sb.append(this.adResumePositionUs);
        sb.append(", adGroups=[");
        // For times {0} the result is AdPlaybackState(adsId=null, adResumePositionUs=0,
        // adGroups=[adGroup(timeUs=0, ads=[])]).
        for (int i = 0; i < this.adGroups.length; i++) {
            sb.append("adGroup(timeUs=");
            sb.append(this.adGroupTimesUs[i]);
            sb.append(", ads=[");
            for (int i2 = 0; i2 < this.adGroups[i].states.length; i2++) {
                sb.append("ad(state=");
                // A value outside 0 to 4 prints as '?' instead of failing.
                switch (this.adGroups[i].states[i2]) {
                    case 0:
                        sb.append('_');
                        break;
                    case 1:
                        sb.append('R');
                        break;
                    case 2:
                        sb.append('S');
                        break;
                    case 3:
                        sb.append('P');
                        break;
                    case 4:
                        sb.append('!');
                        break;
                    default:
                        sb.append('?');
                        break;
                }
                sb.append(", durationUs=");
                sb.append(this.adGroups[i].durationsUs[i2]);
                sb.append(')');
                // Separators go only between items, never after the last one.
                if (i2 < this.adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < this.adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }
}
