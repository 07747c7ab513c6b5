/*
 * A node in a category tree with an id, an optional probability and a set of child nodes. Equality
 * and hashing use only the id, while ordering uses probability and then id, so addChild can merge
 * children that share an id by summing their probabilities.
 */
package com.oblera.android.rocket.rest.model.postlisting;

import android.support.annotation.NonNull;

import java.util.Set;
import java.util.TreeSet;

import org.parceler.Parcel;

@Parcel
public class RecognisedCategory implements Comparable<RecognisedCategory> {

    int id;
    Double probability;
    Set<RecognisedCategory> children;

    public RecognisedCategory(int id, Double probability) {
        this.id = id;
        this.probability = probability;
    }

    public RecognisedCategory() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getProbability() {
        return probability;
    }

    public void setProbability(double probability) {
        this.probability = probability;
    }

    public Set<RecognisedCategory> getChildren() {
        return children;
    }

    /**
     * Example: if a child with id 5 at 0.2 is present, adding id 5 at 0.3 leaves one child with id
     * 5 at 0.5.
     */
    public void addChild(RecognisedCategory child) {
        if (children == null) {
            children = new TreeSet<>();
        }

        RecognisedCategory existing = null;
        for (RecognisedCategory temp : children) {
            if (temp.getId() == child.getId()) {
                existing = temp;
                break;
            }
        }
        if (existing != null) {
            // The existing node is removed before its probability changes and added back
            // afterwards, because a TreeSet places elements by compareTo and cannot find an
            // element whose sort key changed in place.
            children.remove(existing);
            existing.setProbability(existing.getProbability() + child.getProbability());
            children.add(existing);
        } else {
            children.add(child);
        }
    }


    public void setChildren(Set<RecognisedCategory> children) {
        this.children = children;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RecognisedCategory) && (obj == this || id == ((RecognisedCategory) obj).id);
    }

    /**
     * Orders by probability, then by id, so two categories with different ids but equal
     * probability do not compare as 0.
     */
    @Override
    public int compareTo(@NonNull RecognisedCategory obj) {
        int result = probability.compareTo(obj.probability);
        return result != 0 ? result : Integer.compare(id, obj.id);
    }
}
