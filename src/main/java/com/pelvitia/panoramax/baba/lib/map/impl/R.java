package com.pelvitia.panoramax.baba.lib.map.impl;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_link_photo_selected = 2131165370;
        public static int ic_osm_element = 2131165380;
        public static int ic_osm_element_linked = 2131165381;
        public static int ic_osm_poi_atm = 2131165382;
        public static int ic_osm_poi_bakery = 2131165383;
        public static int ic_osm_poi_bank = 2131165384;
        public static int ic_osm_poi_bar = 2131165385;
        public static int ic_osm_poi_beer = 2131165386;
        public static int ic_osm_poi_bench = 2131165387;
        public static int ic_osm_poi_bicycle_parked = 2131165388;
        public static int ic_osm_poi_bicycle_rental = 2131165389;
        public static int ic_osm_poi_billboard = 2131165390;
        public static int ic_osm_poi_bollard = 2131165391;
        public static int ic_osm_poi_bus = 2131165392;
        public static int ic_osm_poi_cafe = 2131165393;
        public static int ic_osm_poi_charging_station = 2131165394;
        public static int ic_osm_poi_cinema = 2131165395;
        public static int ic_osm_poi_clock = 2131165396;
        public static int ic_osm_poi_cross = 2131165397;
        public static int ic_osm_poi_defibrillator = 2131165398;
        public static int ic_osm_poi_doctor = 2131165399;
        public static int ic_osm_poi_drinking_water = 2131165400;
        public static int ic_osm_poi_fast_food = 2131165401;
        public static int ic_osm_poi_fire_hydrant = 2131165402;
        public static int ic_osm_poi_fire_station = 2131165403;
        public static int ic_osm_poi_fountain = 2131165404;
        public static int ic_osm_poi_fuel = 2131165405;
        public static int ic_osm_poi_grocery = 2131165406;
        public static int ic_osm_poi_home = 2131165407;
        public static int ic_osm_poi_hospital = 2131165408;
        public static int ic_osm_poi_info_board = 2131165409;
        public static int ic_osm_poi_information = 2131165410;
        public static int ic_osm_poi_library = 2131165411;
        public static int ic_osm_poi_monument = 2131165412;
        public static int ic_osm_poi_museum = 2131165413;
        public static int ic_osm_poi_parking = 2131165414;
        public static int ic_osm_poi_pharmacy = 2131165415;
        public static int ic_osm_poi_picnic_site = 2131165416;
        public static int ic_osm_poi_place_of_worship = 2131165417;
        public static int ic_osm_poi_plaque = 2131165418;
        public static int ic_osm_poi_playground = 2131165419;
        public static int ic_osm_poi_police = 2131165420;
        public static int ic_osm_poi_post = 2131165421;
        public static int ic_osm_poi_post_box = 2131165422;
        public static int ic_osm_poi_poster_box = 2131165423;
        public static int ic_osm_poi_power_pole = 2131165424;
        public static int ic_osm_poi_recycling = 2131165425;
        public static int ic_osm_poi_restaurant = 2131165426;
        public static int ic_osm_poi_school = 2131165427;
        public static int ic_osm_poi_sculpture = 2131165428;
        public static int ic_osm_poi_security_camera = 2131165429;
        public static int ic_osm_poi_shelter = 2131165430;
        public static int ic_osm_poi_shop = 2131165431;
        public static int ic_osm_poi_statue = 2131165432;
        public static int ic_osm_poi_stop = 2131165433;
        public static int ic_osm_poi_street_lamp_arm = 2131165434;
        public static int ic_osm_poi_telephone = 2131165435;
        public static int ic_osm_poi_theatre = 2131165436;
        public static int ic_osm_poi_toilet = 2131165437;
        public static int ic_osm_poi_town_hall = 2131165438;
        public static int ic_osm_poi_traffic_signals = 2131165439;
        public static int ic_osm_poi_tree_broadleaved = 2131165440;
        public static int ic_osm_poi_vending_machine = 2131165441;
        public static int ic_osm_poi_viewpoint = 2131165442;
        public static int ic_osm_poi_waste_basket = 2131165443;
        public static int ic_photo_deselected = 2131165444;
        public static int ic_photo_deselected_360 = 2131165445;
        public static int ic_photo_linked = 2131165446;
        public static int ic_photo_selected = 2131165447;
        public static int ic_photo_selected_360 = 2131165448;
        public static int ic_photo_user_local = 2131165449;
        public static int ic_photo_user_published = 2131165450;
        public static int ic_photo_user_published_360 = 2131165451;
    }

    public static final class string {

        private string() {
        }

        public static int dialog_location_enable = 2131820768;
        public static int dialog_location_no = 2131820769;
        public static int dialog_location_title = 2131820770;
        public static int style_cyclosm = 2131821180;
        public static int style_ign_satellite = 2131821181;
        public static int style_ign_scan = 2131821182;
        public static int style_liberty = 2131821183;
        public static int style_open_street_map = 2131821184;
        public static int style_open_topo_map = 2131821185;
    }
}
