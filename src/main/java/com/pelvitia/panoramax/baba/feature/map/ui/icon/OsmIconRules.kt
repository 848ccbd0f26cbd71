/*
 * Picks an icon key for an OSM element from its tag map by scanning an ordered rule list and
 * returning the icon of the first rule whose conditions all hold, or null when no rule matches.
 * Order carries the meaning: for the same key, rules that require a value or an extra tag sit
 * above broader ones. For example, historic=memorial with memorial=plaque yields "plaque" before
 * the plain historic=memorial rule or the catch-all historic rule is reached. Each icon key used
 * in the table has its own branch in osmIconDrawable.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.icon

// Table ordonnée du plus spécifique au plus générique : la PREMIÈRE qui matche
// gagne.
private val OSM_ICON_RULES: List<OsmIconRule> = listOf(
    // --- Énergie ---
    OsmIconRule("amenity", "charging_station", null, null, "charging_station"),
    OsmIconRule("man_made", "charge_point", null, null, "charging_station"),
    // --- Historique (précis avant génériques) ---
    OsmIconRule("historic", "memorial", "memorial", "plaque", "plaque"),
    OsmIconRule("memorial", "plaque", null, null, "plaque"),
    OsmIconRule("historic", "memorial", "memorial", "statue", "statue"),
    OsmIconRule("historic", "wayside_cross", null, null, "cross"),
    OsmIconRule("historic", "memorial", null, null, "monument"),
    OsmIconRule("historic", "monument", null, null, "monument"),
    OsmIconRule("historic", null, null, null, "monument"),
    // --- Tourisme ---
    OsmIconRule("tourism", "artwork", "artwork_type", "statue", "statue"),
    OsmIconRule("tourism", "artwork", null, null, "sculpture"),
    OsmIconRule("tourism", "information", "information", "board", "info_board"),
    OsmIconRule("tourism", "information", null, null, "information"),
    OsmIconRule("tourism", "viewpoint", null, null, "viewpoint"),
    OsmIconRule("tourism", "museum", null, null, "museum"),
    OsmIconRule("tourism", "picnic_site", null, null, "picnic_site"),
    // --- Urgence ---
    OsmIconRule("emergency", "defibrillator", null, null, "defibrillator"),
    OsmIconRule("emergency", "fire_hydrant", null, null, "fire_hydrant"),
    // --- Urbain courant ---
    OsmIconRule("amenity", "bench", null, null, "bench"),
    OsmIconRule("amenity", "toilets", null, null, "toilet"),
    OsmIconRule("amenity", "drinking_water", null, null, "drinking_water"),
    OsmIconRule("amenity", "fountain", null, null, "fountain"),
    OsmIconRule("amenity", "waste_basket", null, null, "waste_basket"),
    OsmIconRule("amenity", "recycling", null, null, "recycling"),
    OsmIconRule("amenity", "post_box", null, null, "post_box"),
    OsmIconRule("amenity", "post_office", null, null, "post"),
    OsmIconRule("amenity", "telephone", null, null, "telephone"),
    OsmIconRule("amenity", "clock", null, null, "clock"),
    OsmIconRule("amenity", "shelter", null, null, "shelter"),
    // --- Services publics ---
    OsmIconRule("amenity", "townhall", null, null, "town_hall"),
    OsmIconRule("amenity", "school", null, null, "school"),
    OsmIconRule("amenity", "library", null, null, "library"),
    OsmIconRule("amenity", "place_of_worship", null, null, "place_of_worship"),
    OsmIconRule("amenity", "police", null, null, "police"),
    OsmIconRule("amenity", "fire_station", null, null, "fire_station"),
    // --- Santé ---
    OsmIconRule("amenity", "pharmacy", null, null, "pharmacy"),
    OsmIconRule("amenity", "hospital", null, null, "hospital"),
    OsmIconRule("amenity", "doctors", null, null, "doctor"),
    // --- Véhicules ---
    OsmIconRule("amenity", "bicycle_parking", null, null, "bicycle_parked"),
    OsmIconRule("amenity", "bicycle_rental", null, null, "bicycle_rental"),
    OsmIconRule("amenity", "parking", null, null, "parking"),
    OsmIconRule("amenity", "fuel", null, null, "fuel"),
    OsmIconRule("amenity", "vending_machine", null, null, "vending_machine"),
    // --- Repas ---
    OsmIconRule("amenity", "restaurant", null, null, "restaurant"),
    OsmIconRule("amenity", "cafe", null, null, "cafe"),
    OsmIconRule("amenity", "fast_food", null, null, "fast_food"),
    OsmIconRule("amenity", "bar", null, null, "bar"),
    OsmIconRule("amenity", "pub", null, null, "beer"),
    // --- Finance / culture ---
    OsmIconRule("amenity", "bank", null, null, "bank"),
    OsmIconRule("amenity", "atm", null, null, "atm"),
    OsmIconRule("amenity", "theatre", null, null, "theatre"),
    OsmIconRule("amenity", "cinema", null, null, "cinema"),
    // --- Voirie ---
    OsmIconRule("highway", "bus_stop", null, null, "bus"),
    OsmIconRule("highway", "street_lamp", null, null, "street_lamp_arm"),
    OsmIconRule("highway", "traffic_signals", null, null, "traffic_signals"),
    OsmIconRule("highway", "stop", null, null, "stop"),
    // --- Équipements ---
    OsmIconRule("man_made", "surveillance", null, null, "security_camera"),
    OsmIconRule("advertising", "billboard", null, null, "billboard"),
    OsmIconRule("advertising", "poster_box", null, null, "poster_box"),
    OsmIconRule("barrier", "bollard", null, null, "bollard"),
    OsmIconRule("power", "pole", null, null, "power_pole"),
    OsmIconRule("leisure", "playground", null, null, "playground"),
    OsmIconRule("leisure", "picnic_table", null, null, "picnic_site"),
    OsmIconRule("natural", "tree", null, null, "tree_broadleaved"),
    // --- Commerce de bouche ---
    OsmIconRule("shop", "bakery", null, null, "bakery"),
    OsmIconRule("shop", "supermarket", null, null, "grocery"),
    OsmIconRule("shop", "convenience", null, null, "grocery"),
    // --- Génériques (en dernier) ---
    OsmIconRule("shop", null, null, null, "shop"),
    OsmIconRule("addr:housenumber", null, null, null, "home"),
)

/** @return le nom de drawable OSM dérivé des [tags] (premier match), ou `null`. */
internal fun osmIconFor(tags: Map<String, String>): String? =
    OSM_ICON_RULES.firstOrNull { rule ->
        val value = tags[rule.key] ?: return@firstOrNull false
        // A null rule value accepts any value of the key, which is how the catch-all historic,
        // shop and addr:housenumber rules work. The key must still be present, since a missing key
        // has already rejected the rule on the line above.
        if (rule.value != null && rule.value != value) return@firstOrNull false
        // The extra tag must equal extraValue exactly, and a missing extra tag reads as null, so
        // it fails against a non-null extraValue. Example: tourism=artwork with artwork_type=bust
        // fails the statue rule and falls through to the next rule, giving "sculpture".
        if (rule.extraKey != null && tags[rule.extraKey] != rule.extraValue) {
            // Returns only from the firstOrNull lambda, so scanning moves on to the next rule
            // instead of leaving osmIconFor.
            return@firstOrNull false
        }
        // With the key present, the value accepted and any extra tag satisfied, this rule wins and
        // later rules are never checked. For example, shop=bakery stops at the bakery rule before
        // reaching the generic shop rule.
        true
    }?.icon
