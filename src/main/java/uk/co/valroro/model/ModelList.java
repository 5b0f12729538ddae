/*
 * Wraps a list supplied by each subclass through getList and adds bounds-safe access, sorted bulk
 * adds and a change hook. add, insertAtStart, both addAll overloads and clear call changed()
 * before they alter the list, while the remove methods, replace and reverse do not. Subclasses may
 * supply a comparator, which addAll uses to re-sort the whole list after appending.
 */
package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import uk.co.valroro.logging.Logger2;

public abstract class ModelList<T> implements Iterable<T> {

    /**
     * The returned list is the live backing store; every method here reads and writes it directly.
     */
    protected abstract List<T> getList();

    public int size() {
        return getList().size();
    }

    @Override
    public Iterator<T> iterator() {
        return getList().iterator();
    }

    public T get(int index) {
        // Returns null for a negative or too-large index, or a null list, instead of throwing.
        if (getList() != null && index < size() && index >= 0) return getList().get(index);
        return null;
    }

    public boolean add(T elem) {
        changed();
        return getList().add(elem);
    }

    public void insertAtStart(T elem) {
        changed();
        Logger2.logWarning(elem);
        getList().add(0, elem);
    }

    public List<T> copyOf() {
        return new ArrayList<>(getList());
    }

    public boolean addAll(Collection<? extends T> coll) {
        Logger2.logPair(size(), coll.size());
        changed();
        boolean result = getList().addAll(coll);
        Comparator<T> comparator = getComparator();
        if (comparator != null) {
            // Sorts the entire list, not just the new items, so the earlier order is replaced by
            // the comparator's order.
            Collections.sort(getList(), comparator);
        }
        return result;
    }

    protected Comparator<T> getComparator() {
        return null;
    }

    public void remove(T messageToBeRead) {
        getList().remove(messageToBeRead);
    }

    public boolean addAll(ModelList<? extends T> data) {
        return addAll(data.getList());
    }

    public void clear() {
        Logger2.logEmpty();
        changed();
        getList().clear();
    }

    @Override
    public String toString() {
        long firstId = 0;
        if (size() > 0) {
            T firstObject = get(0);
            if (firstObject instanceof WithId) {
                firstId = ((WithId) firstObject).getId();
            } else {
                firstId = 0;
            }
        }
        StringBuilder result = new StringBuilder();
        result.append(getClass().getSimpleName()).append("{");
        result.append("size=").append(size()).append(", ");
        result.append("[");
        for (T object : this) {
            if (object instanceof WithId) {
                result.append(((WithId) object).getId()).append(",");
            }
        }
        result.append("]");
        return result.append('}').toString();
    }

    /**
     * Hook for subclasses, run before each add, insert and clear; it does nothing here.
     */
    protected void changed() {
    }

    public boolean contains(T o) {
        return asList().contains(o);
    }

    public boolean isEmpty() {
        return getList().isEmpty();
    }

    /**
     * Gives out the backing list itself, so changes made through it skip changed() and any
     * sorting.
     */
    public List<T> asList() {
        return getList();
    }

    public void remove(int location) {
        getList().remove(location);
    }

    /**
     * Keeps elements of this list that the old list does not contain by equals, in this list's
     * order; each check scans the old list.
     */
    public List<T> getAddedComparedTo(ModelList<T> old) {
        List<T> newer = new ArrayList<>();
        for (T nextObject : this) {
            if (!old.contains(nextObject)) {
                newer.add(nextObject);
            }
        }
        return newer;
    }

    /**
     * Finds an equal element and puts the given instance in its place, returning its index, or -1
     * with no change.
     */
    public int replace(T messageToBeRead) {
        int index = getList().indexOf(messageToBeRead);
        if (index >= 0) {
            getList().set(index, messageToBeRead);
        }
        return index;
    }

    public void reverse() {
        Collections.reverse(getList());
    }
}
