/*
 * Picks nodes out of a list by name, either the first match for one name or every node named in a
 * comma-separated string, keeping list order.
 */
package com.norlevio.cisdi.fiveflow.computing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComputingUtil {
    public static ComputingNode getNodeByName(List<ComputingNode> nodes, String name) {
        for (ComputingNode node: nodes) {
            // This is a substring test: "AB" matches a node named "A" if that node comes first.
            if (name.contains(node.getName())) {
                return node;
            }
        }

        return null;
    }

    public static List<ComputingNode> getNodesByNames(List<ComputingNode> nodes, String names) {
        List<ComputingNode> list = new ArrayList<ComputingNode>();
        // Items are not trimmed, so "A, B" yields " B" and misses a node named "B".
        List<String> keys = Arrays.asList(names.split(","));

        for (ComputingNode node: nodes) {
            if (keys.contains(node.getName())) {
                list.add(node);
            }
        }

        return list;
    }
}
