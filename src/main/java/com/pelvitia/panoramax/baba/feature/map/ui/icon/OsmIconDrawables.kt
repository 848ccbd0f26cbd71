package com.pelvitia.panoramax.baba.feature.map.ui.icon

import androidx.annotation.DrawableRes
import com.pelvitia.panoramax.baba.lib.map.impl.R

/** Résolution icône(clé) -> drawable. */
@DrawableRes
internal fun osmIconDrawable(icon: String?): Int = when (icon) {
    "playground" -> R.drawable.ic_osm_poi_playground
    "fire_station" -> R.drawable.ic_osm_poi_fire_station
    "town_hall" -> R.drawable.ic_osm_poi_town_hall
    "restaurant" -> R.drawable.ic_osm_poi_restaurant
    "place_of_worship" -> R.drawable.ic_osm_poi_place_of_worship
    "pharmacy" -> R.drawable.ic_osm_poi_pharmacy
    "traffic_signals" -> R.drawable.ic_osm_poi_traffic_signals
    "viewpoint" -> R.drawable.ic_osm_poi_viewpoint
    "bakery" -> R.drawable.ic_osm_poi_bakery
    "cinema" -> R.drawable.ic_osm_poi_cinema
    "theatre" -> R.drawable.ic_osm_poi_theatre
    "picnic_site" -> R.drawable.ic_osm_poi_picnic_site
    "doctor" -> R.drawable.ic_osm_poi_doctor
    "sculpture" -> R.drawable.ic_osm_poi_sculpture
    "museum" -> R.drawable.ic_osm_poi_museum
    "plaque" -> R.drawable.ic_osm_poi_plaque
    "police" -> R.drawable.ic_osm_poi_police
    "school" -> R.drawable.ic_osm_poi_school
    "statue" -> R.drawable.ic_osm_poi_statue
    "toilet" -> R.drawable.ic_osm_poi_toilet
    "parking" -> R.drawable.ic_osm_poi_parking
    "info_board" -> R.drawable.ic_osm_poi_info_board
    "monument" -> R.drawable.ic_osm_poi_monument
    "hospital" -> R.drawable.ic_osm_poi_hospital
    "fast_food" -> R.drawable.ic_osm_poi_fast_food
    "atm" -> R.drawable.ic_osm_poi_atm
    "bar" -> R.drawable.ic_osm_poi_bar
    "bus" -> R.drawable.ic_osm_poi_bus
    "bank" -> R.drawable.ic_osm_poi_bank
    "beer" -> R.drawable.ic_osm_poi_beer
    "cafe" -> R.drawable.ic_osm_poi_cafe
    "fuel" -> R.drawable.ic_osm_poi_fuel
    "home" -> R.drawable.ic_osm_poi_home
    "post" -> R.drawable.ic_osm_poi_post
    "shop" -> R.drawable.ic_osm_poi_shop
    "stop" -> R.drawable.ic_osm_poi_stop
    "bollard" -> R.drawable.ic_osm_poi_bollard
    "bench" -> R.drawable.ic_osm_poi_bench
    "clock" -> R.drawable.ic_osm_poi_clock
    "cross" -> R.drawable.ic_osm_poi_cross
    "street_lamp_arm" -> R.drawable.ic_osm_poi_street_lamp_arm
    "library" -> R.drawable.ic_osm_poi_library
    "bicycle_parked" -> R.drawable.ic_osm_poi_bicycle_parked
    "bicycle_rental" -> R.drawable.ic_osm_poi_bicycle_rental
    "grocery" -> R.drawable.ic_osm_poi_grocery
    "drinking_water" -> R.drawable.ic_osm_poi_drinking_water
    "power_pole" -> R.drawable.ic_osm_poi_power_pole
    "tree_broadleaved" -> R.drawable.ic_osm_poi_tree_broadleaved
    "fountain" -> R.drawable.ic_osm_poi_fountain
    "post_box" -> R.drawable.ic_osm_poi_post_box
    "telephone" -> R.drawable.ic_osm_poi_telephone
    "defibrillator" -> R.drawable.ic_osm_poi_defibrillator
    "waste_basket" -> R.drawable.ic_osm_poi_waste_basket
    "fire_hydrant" -> R.drawable.ic_osm_poi_fire_hydrant
    "recycling" -> R.drawable.ic_osm_poi_recycling
    "security_camera" -> R.drawable.ic_osm_poi_security_camera
    "billboard" -> R.drawable.ic_osm_poi_billboard
    "charging_station" -> R.drawable.ic_osm_poi_charging_station
    "vending_machine" -> R.drawable.ic_osm_poi_vending_machine
    "information" -> R.drawable.ic_osm_poi_information
    "shelter" -> R.drawable.ic_osm_poi_shelter
    "poster_box" -> R.drawable.ic_osm_poi_poster_box
    else -> R.drawable.ic_osm_element
}
