/*
 * Records which area each integration name is assigned to. Because add first removes the name from
 * every list, a name sits in at most one area.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.utils.ObjectsUtils

class IntegrationAreaMapper {
    private val map: HashMap<Int, ArrayList<String>> = HashMap()

    /**
     * Re-adding moves the name: add(1, "x") then add(2, "x") leaves 1 -> [] and 2 -> ["x"].
     * Emptied lists stay in the map, so isEmpty stays false.
     */
    fun add(integrationArea: Int, integrationName: String) {
        // remove duplicated config
        map.forEach { _, list -> list.remove(integrationName) }

        if(map.containsKey(integrationArea)) {
            map[integrationArea]!!.add(integrationName)
        } else {
            map.put(integrationArea, arrayListOf(integrationName))
        }
    }

    /**
     * True unless the name is listed under a key other than area. The loop stops at the first such
     * conflict.
     */
    fun isNotConfiguredToDifferentArea(area: Int, name: String): Boolean {
        var authorized = true
        for ((key, value) in map) {
            if(authorized) {
                authorized = !value.contains(name) || ObjectsUtils.areEquals(key, area)
            } else break
        }
        return authorized
    }

    /**
     * An area with no entry gives false.
     */
    fun isConfiguredArea(area: Int, name: String): Boolean {
        val names: ArrayList<String>? = map[area]
        return names?.contains(name) ?: false
    }

    fun isEmpty(): Boolean = map.isEmpty()
}
