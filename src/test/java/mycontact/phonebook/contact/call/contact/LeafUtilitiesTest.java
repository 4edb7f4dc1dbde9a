/*
 * Exercises small library classes directly, with no screens involved. The tests cover a
 * SequentialExecutor over a thread pool, HashedLinkedMap's duplicate-key and
 * removal-during-iteration behaviour, MemoizingSupplier's caching, and a round trip of two parcel
 * types through one Parcel.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import app.parcel.StringIntParcel;
import app.parcel.StringPairParcel;
import app.util.function.MemoizingSupplier;
import sequential.executor.SequentialExecutor;
import util.linkedmap.HashedLinkedMap;

/** The library pieces kept in the app's files: ordered execution, the linked map, memoizing and safe parcels. */
@RunWith(RobolectricTestRunner.class)
public class LeafUtilitiesTest {

    @Test
    public void sequentialExecutorRunsTasksInSubmissionOrder() throws Exception {
        List<Integer> order = java.util.Collections.synchronizedList(new ArrayList<>());
        // The pool has four threads, so tasks could run out of order; the executor must still run
        // them one after another in submission order.
        SequentialExecutor executor = new SequentialExecutor(Executors.newFixedThreadPool(4));
        for (int i = 0; i < 50; i++) {
            int task = i;
            // Each lambda captures its own copy of i, so task k adds k.
            executor.execute(() -> order.add(task));
        }
        // Polls for up to 100 × 20 ms = 2 s, and stops early once all 50 tasks have run.
        for (int i = 0; i < 100 && order.size() < 50; i++) {
            Thread.sleep(20);
        }
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            expected.add(i);
        }
        // The list is synchronized because tasks may add from different pool threads. Any
        // reordering, such as 0, 2, 1, fails the exact comparison.
        assertEquals(expected, order);
    }

    @Test
    public void linkedMapKeepsFirstValuesAndSurvivesRemovalWhileIterating() {
        HashedLinkedMap map = new HashedLinkedMap();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        // Putting an existing key returns the stored value 1 and leaves it in place; the later
        // iteration and toString both still show a=1, not 9.
        assertEquals(1, map.put("a", 9));
        Iterator it = map.iterator();
        List<String> seen = new ArrayList<>();
        seen.add(it.next().toString());
        // Removes "b" after the iterator has already returned "a". The iteration then continues
        // without an exception and skips the removed entry.
        map.remove("b");
        while (it.hasNext()) {
            seen.add(it.next().toString());
        }
        assertEquals(List.of("a=1", "c=3"), seen);
        assertEquals("[a=1, c=3]", map.toString());
    }

    @Test
    public void memoizingSupplierAsksItsDelegateOnce() {
        int[] calls = {0};
        MemoizingSupplier supplier = new MemoizingSupplier(() -> ++calls[0]);
        supplier.get();
        // The second get returns the cached 1 and does not call the counter again.
        assertEquals(1, supplier.get());
        assertEquals(1, calls[0]);
    }

    @Test
    public void safeParcelsReadBackWhatTheyWrote() {
        Parcel parcel = Parcel.obtain();
        new StringPairParcel("first", "second").writeToParcel(parcel, 0);
        new StringIntParcel("count", 7).writeToParcel(parcel, 0);
        // Reading starts from the beginning, and the parcels must be read back in the order they
        // were written: the pair first, then the string-int.
        parcel.setDataPosition(0);
        StringPairParcel pair = StringPairParcel.CREATOR.createFromParcel(parcel);
        StringIntParcel number = StringIntParcel.CREATOR.createFromParcel(parcel);
        assertEquals("first second", pair.first + " " + pair.second);
        assertEquals("count 7", number.name + " " + number.count);
    }
}
