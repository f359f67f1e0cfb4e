/*
 * Builds, when the class loads, the timetables used from the cutoff date on, as four pairs of
 * static fields: for each direction and day type, a CaltrainTrainCollection of trains and the
 * stop-time table CaltrainData.toTimetable makes from an Integer grid. The n-th add call owns
 * column n, so any change to a list must be repeated in every row of its grid. The times the
 * planner test expects, such as 840, 852, 710 and 2437, are read out of these grids, so editing a
 * cell can break those checks. Compared with CaltrainDataLegacy, cells such as 635 become 645 and
 * 2357 becomes 2407, and ids move up, 101 to 151 and 421 to 441.
 */
package com.mitero.caltrain.data;

import com.mitero.caltrain.CaltrainTrain.TrainType;
import com.mitero.caltrain.CaltrainTrainCollection;

import java.util.ArrayList;

/**
 * Made-up timetables for dates from CaltrainScheduleFactory.CUTOFF_DATE on.
 * Rows follow CaltrainData's station order, columns the order trains are added; null where a
 * train does not stop. Times are HHMM and run on past 2400 after midnight.
 */
class CaltrainDataNew {
    /**
     * 31 station rows per table; each cell is HHMM or null. Past midnight the hour keeps counting,
     * so 2401 is 00:01 and still compares greater than 2352 from the same evening, and ten minutes
     * after 2357 is written 2407, not 2367.
     */
    static final ArrayList<ArrayList<Integer>> scheduleNorthboundWeekday;
    static final ArrayList<ArrayList<Integer>> scheduleSouthboundWeekday;
    static final ArrayList<ArrayList<Integer>> scheduleNorthboundSaturday;
    static final ArrayList<ArrayList<Integer>> scheduleSouthboundSaturday;
    /**
     * Train lists paired by position with the tables above. Ids are odd northbound and even
     * southbound, and the planner test finds trains by these strings.
     */
    static final CaltrainTrainCollection trainsNorthboundWeekday;
    static final CaltrainTrainCollection trainsSouthboundWeekday;
    static final CaltrainTrainCollection trainsNorthboundSaturday;
    static final CaltrainTrainCollection trainsSouthboundSaturday;

    static {
        // Twelve northbound weekday trains; column order follows these calls, with 151 first and
        // 163 last.
        trainsNorthboundWeekday = new CaltrainTrainCollection();
        trainsNorthboundWeekday.add("151", TrainType.LOCAL);
        // Limited 251 (column 2) starts at Gilroy at 550 and skips seven stations: Bayshore, San
        // Bruno, Broadway, Belmont, Atherton, California Ave and College Park.
        trainsNorthboundWeekday.add("251", TrainType.LIMITED);
        trainsNorthboundWeekday.add("153", TrainType.LOCAL);
        // Bullet 351 (column 4) calls at Sunnyvale at 632 and reaches San Francisco at 710. Local
        // 153 leaves Sunnyvale at 622 and is at Redwood City at 643, three minutes ahead of 351
        // there, so changing trains also arrives at 710; the planner test expects that transfer to
        // be dropped.
        trainsNorthboundWeekday.add("351", TrainType.BULLET);
        trainsNorthboundWeekday.add("155", TrainType.LOCAL);
        trainsNorthboundWeekday.add("353", TrainType.BULLET);
        trainsNorthboundWeekday.add("157", TrainType.LOCAL);
        trainsNorthboundWeekday.add("253", TrainType.LIMITED);
        trainsNorthboundWeekday.add("159", TrainType.LOCAL);
        trainsNorthboundWeekday.add("355", TrainType.BULLET);
        trainsNorthboundWeekday.add("161", TrainType.LOCAL);
        trainsNorthboundWeekday.add("163", TrainType.LOCAL);
        // Columns 5 and 6 give the change the planner test expects from Santa Clara. Local 155
        // leaves there at 746, is at Redwood City at 813 and reaches San Francisco at 852; bullet
        // 353 skips Santa Clara, leaves Redwood City at 816 and arrives at 840. Column 12, train
        // 163, leaves San Jose Diridon at 2255, crosses midnight at Bayshore (2401) and reaches
        // San Francisco at 2407.
        scheduleNorthboundWeekday = CaltrainData.toTimetable(new Integer[][] {
            { 645,  721,  722,  710,  852,  840, 1125, 1420, 1752, 1740, 2022, 2407}, // San Francisco
            { 642,  718,  719,  708,  849,  838, 1122, 1417, 1749, 1738, 2019, 2404}, // 22nd Street
            { 639, null,  716, null,  846, null, 1119, null, 1746, null, 2016, 2401}, // Bayshore
            { 636,  713,  713, null,  843, null, 1116, 1413, 1743, null, 2013, 2358}, // So. San Fran.
            { 633, null,  710, null,  840, null, 1113, null, 1740, null, 2010, 2355}, // San Bruno
            { 630,  709,  707,  700,  837,  830, 1110, 1408, 1737, 1730, 2007, 2352}, // Millbrae
            { 627, null,  704, null,  834, null, 1107, null, 1734, null, 2004, 2349}, // Broadway
            { 624,  704,  701, null,  831, null, 1104, 1404, 1731, null, 2001, 2346}, // Burlingame
            { 621,  701,  658,  655,  828,  825, 1101, 1401, 1728, 1725, 1958, 2343}, // San Mateo
            { 618,  658,  655, null,  825, null, 1058, 1358, 1725, null, 1955, 2340}, // Hayward Park
            { 615,  656,  652,  651,  822,  821, 1055, 1355, 1722, 1721, 1952, 2337}, // Hillsdale
            { 612, null,  649, null,  819, null, 1052, null, 1719, null, 1949, 2334}, // Belmont
            { 609,  651,  646, null,  816, null, 1049, 1351, 1716, null, 1946, 2331}, // San Carlos
            { 606,  648,  643,  646,  813,  816, 1046, 1348, 1713, 1716, 1943, 2328}, // Redwood City
            { 603, null,  640, null,  810, null, 1043, null, 1710, null, 1940, 2325}, // Atherton
            { 600,  644,  637, null,  807, null, 1040, 1343, 1707, null, 1937, 2322}, // Menlo Park
            { 557,  641,  634,  640,  804,  810, 1037, 1340, 1704, 1710, 1934, 2319}, // Palo Alto
            { 554, null,  631, null,  801, null, 1034, null, 1701, null, 1931, 2316}, // California Ave
            { 551,  636,  628, null,  758, null, 1031, 1336, 1658, null, 1928, 2313}, // San Antonio
            { 548,  633,  625,  634,  755,  804, 1028, 1333, 1655, 1704, 1925, 2310}, // Mountain View
            { 545,  631,  622,  632,  752,  802, 1025, 1330, 1652, 1702, 1922, 2307}, // Sunnyvale
            { 542,  628,  619, null,  749, null, 1022, 1327, 1649, null, 1919, 2304}, // Lawrence
            { 539,  625,  616, null,  746, null, 1019, 1325, 1646, null, 1916, 2301}, // Santa Clara
            { 536, null,  613, null,  743, null, 1016, null, 1643, null, 1913, 2258}, // College Park
            { 533,  620,  610,  625,  740,  755, 1013, 1320, 1640, 1655, 1910, 2255}, // San Jose Diridon
            { 530,  618, null, null, null, null, 1010, null, null, null, null, null}, // Tamien
            { 524,  612, null, null, null, null, null, null, null, null, null, null}, // Capitol
            { 518,  606, null, null, null, null, null, null, null, null, null, null}, // Blossom Hill
            { 512,  601, null, null, null, null, null, null, null, null, null, null}, // Morgan Hill
            { 506,  556, null, null, null, null, null, null, null, null, null, null}, // San Martin
            { 500,  550, null, null, null, null, null, null, null, null, null, null}, // Gilroy
        });

        // Ten southbound weekday trains. Only columns 3, 5 and 8 (154, 156, 254) run beyond San
        // Jose Diridon, and only 156 and 254 reach Gilroy, at 1725 and 1920.
        trainsSouthboundWeekday = new CaltrainTrainCollection();
        trainsSouthboundWeekday.add("152", TrainType.LOCAL);
        trainsSouthboundWeekday.add("352", TrainType.BULLET);
        trainsSouthboundWeekday.add("154", TrainType.LOCAL);
        trainsSouthboundWeekday.add("252", TrainType.LIMITED);
        trainsSouthboundWeekday.add("156", TrainType.LOCAL);
        trainsSouthboundWeekday.add("158", TrainType.LOCAL);
        trainsSouthboundWeekday.add("354", TrainType.BULLET);
        trainsSouthboundWeekday.add("254", TrainType.LIMITED);
        trainsSouthboundWeekday.add("160", TrainType.LOCAL);
        trainsSouthboundWeekday.add("162", TrainType.LOCAL);
        // Column 1, train 152, leaves San Francisco at 610, the start time the planner test checks
        // for San Francisco to Palo Alto. Bullet 352 leaves at 625 and passes it between Redwood
        // City (650 against 649) and Palo Alto (655 against 658).
        scheduleSouthboundWeekday = CaltrainData.toTimetable(new Integer[][] {
            { 610,  625,  810, 1120, 1540, 1710, 1725, 1750, 2010, 2340}, // San Francisco
            { 613,  628,  813, 1123, 1543, 1713, 1728, 1753, 2013, 2343}, // 22nd Street
            { 616, null,  816, null, 1546, 1716, null, null, 2016, 2346}, // Bayshore
            { 619, null,  819, 1127, 1549, 1719, null, 1757, 2019, 2349}, // So. San Fran.
            { 622, null,  822, null, 1552, 1722, null, null, 2022, 2352}, // San Bruno
            { 625,  634,  825, 1132, 1555, 1725, 1734, 1802, 2025, 2355}, // Millbrae
            { 628, null,  828, null, 1558, 1728, null, null, 2028, 2358}, // Broadway
            { 631, null,  831, 1137, 1601, 1731, null, 1807, 2031, 2401}, // Burlingame
            { 634,  640,  834, 1139, 1604, 1734, 1740, 1809, 2034, 2404}, // San Mateo
            { 637, null,  837, 1142, 1607, 1737, null, 1812, 2037, 2407}, // Hayward Park
            { 640,  644,  840, 1145, 1610, 1740, 1744, 1815, 2040, 2410}, // Hillsdale
            { 643, null,  843, null, 1613, 1743, null, null, 2043, 2413}, // Belmont
            { 646, null,  846, 1150, 1616, 1746, null, 1820, 2046, 2416}, // San Carlos
            { 649,  650,  849, 1152, 1619, 1749, 1750, 1822, 2049, 2419}, // Redwood City
            { 652, null,  852, null, 1622, 1752, null, null, 2052, 2422}, // Atherton
            { 655, null,  855, 1157, 1625, 1755, null, 1827, 2055, 2425}, // Menlo Park
            { 658,  655,  858, 1200, 1628, 1758, 1755, 1830, 2058, 2428}, // Palo Alto
            { 701, null,  901, null, 1631, 1801, null, null, 2101, 2431}, // California Ave
            { 704, null,  904, 1204, 1634, 1804, null, 1834, 2104, 2434}, // San Antonio
            { 707,  700,  907, 1207, 1637, 1807, 1800, 1837, 2107, 2437}, // Mountain View
            { 710,  703,  910, 1210, 1640, 1810, 1803, 1840, 2110, 2440}, // Sunnyvale
            { 713, null,  913, 1213, 1643, 1813, null, 1843, 2113, 2443}, // Lawrence
            { 716, null,  916, 1216, 1646, 1816, null, 1846, 2116, 2446}, // Santa Clara
            { 719, null,  919, null, 1649, 1819, null, null, 2119, 2449}, // College Park
            { 722,  710,  922, 1220, 1652, 1822, 1810, 1850, 2122, 2452}, // San Jose Diridon
            {null, null,  925, null, 1655, null, null, 1853, null, null}, // Tamien
            {null, null, null, null, 1701, null, null, 1858, null, null}, // Capitol
            {null, null, null, null, 1707, null, null, 1904, null, null}, // Blossom Hill
            {null, null, null, null, 1713, null, null, 1909, null, null}, // Morgan Hill
            {null, null, null, null, 1719, null, null, 1915, null, null}, // San Martin
            {null, null, null, null, 1725, null, null, 1920, null, null}, // Gilroy
        });

        // Seven Saturday trains. Service ends at San Jose Diridon, so the six southern rows hold
        // nulls only.
        trainsNorthboundSaturday = new CaltrainTrainCollection();
        trainsNorthboundSaturday.add("441", TrainType.LOCAL);
        trainsNorthboundSaturday.add("443", TrainType.LOCAL);
        trainsNorthboundSaturday.add("821", TrainType.BULLET);
        trainsNorthboundSaturday.add("445", TrainType.LOCAL);
        trainsNorthboundSaturday.add("447", TrainType.LOCAL);
        // The true third argument flags 823 and 449. In the southbound list the same flag on 824
        // is what the test reads as isSaturdayOnly, while the unflagged 442 reads false.
        trainsNorthboundSaturday.add("823", TrainType.BULLET, true);
        trainsNorthboundSaturday.add("449", TrainType.LOCAL, true);
        // Bullet 821 (column 3) leaves San Jose Diridon at 1025, fifteen minutes after local 443,
        // and reaches San Francisco at 1110, twelve minutes ahead of it at 1122.
        scheduleNorthboundSaturday = CaltrainData.toTimetable(new Integer[][] {
            { 922, 1122, 1110, 1522, 1922, 1910, 2352}, // San Francisco
            { 919, 1119, 1108, 1519, 1919, 1908, 2349}, // 22nd Street
            { 916, 1116, null, 1516, 1916, null, 2346}, // Bayshore
            { 913, 1113, null, 1513, 1913, null, 2343}, // So. San Fran.
            { 910, 1110, null, 1510, 1910, null, 2340}, // San Bruno
            { 907, 1107, 1100, 1507, 1907, 1900, 2337}, // Millbrae
            { 904, 1104, null, 1504, 1904, null, 2334}, // Broadway
            { 901, 1101, null, 1501, 1901, null, 2331}, // Burlingame
            { 858, 1058, 1055, 1458, 1858, 1855, 2328}, // San Mateo
            { 855, 1055, null, 1455, 1855, null, 2325}, // Hayward Park
            { 852, 1052, 1051, 1452, 1852, 1851, 2322}, // Hillsdale
            { 849, 1049, null, 1449, 1849, null, 2319}, // Belmont
            { 846, 1046, null, 1446, 1846, null, 2316}, // San Carlos
            { 843, 1043, 1046, 1443, 1843, 1846, 2313}, // Redwood City
            { 840, 1040, null, 1440, 1840, null, 2310}, // Atherton
            { 837, 1037, null, 1437, 1837, null, 2307}, // Menlo Park
            { 834, 1034, 1040, 1434, 1834, 1840, 2304}, // Palo Alto
            { 831, 1031, null, 1431, 1831, null, 2301}, // California Ave
            { 828, 1028, null, 1428, 1828, null, 2258}, // San Antonio
            { 825, 1025, 1034, 1425, 1825, 1834, 2255}, // Mountain View
            { 822, 1022, 1032, 1422, 1822, 1832, 2252}, // Sunnyvale
            { 819, 1019, null, 1419, 1819, null, 2249}, // Lawrence
            { 816, 1016, null, 1416, 1816, null, 2246}, // Santa Clara
            { 813, 1013, null, 1413, 1813, null, 2243}, // College Park
            { 810, 1010, 1025, 1410, 1810, 1825, 2240}, // San Jose Diridon
            {null, null, null, null, null, null, null}, // Tamien
            {null, null, null, null, null, null, null}, // Capitol
            {null, null, null, null, null, null, null}, // Blossom Hill
            {null, null, null, null, null, null, null}, // Morgan Hill
            {null, null, null, null, null, null, null}, // San Martin
            {null, null, null, null, null, null, null}, // Gilroy
        });

        // Southbound Saturday list, matching the table below column for column.
        trainsSouthboundSaturday = new CaltrainTrainCollection();
        trainsSouthboundSaturday.add("442", TrainType.LOCAL);
        trainsSouthboundSaturday.add("444", TrainType.LOCAL);
        trainsSouthboundSaturday.add("822", TrainType.BULLET);
        trainsSouthboundSaturday.add("446", TrainType.LOCAL);
        trainsSouthboundSaturday.add("448", TrainType.LOCAL);
        trainsSouthboundSaturday.add("824", TrainType.BULLET, true);
        trainsSouthboundSaturday.add("450", TrainType.LOCAL, true);
        // Column 7, train 450, leaves San Francisco at 2325, crosses midnight at San Carlos (2401)
        // and reaches San Jose Diridon at 2437. That is the end time the planner test asserts for
        // a weekend San Francisco to San Jose Diridon trip.
        scheduleSouthboundSaturday = CaltrainData.toTimetable(new Integer[][] {
            { 810, 1010, 1025, 1410, 1810, 1825, 2325}, // San Francisco
            { 813, 1013, 1028, 1413, 1813, 1828, 2328}, // 22nd Street
            { 816, 1016, null, 1416, 1816, null, 2331}, // Bayshore
            { 819, 1019, null, 1419, 1819, null, 2334}, // So. San Fran.
            { 822, 1022, null, 1422, 1822, null, 2337}, // San Bruno
            { 825, 1025, 1034, 1425, 1825, 1834, 2340}, // Millbrae
            { 828, 1028, null, 1428, 1828, null, 2343}, // Broadway
            { 831, 1031, null, 1431, 1831, null, 2346}, // Burlingame
            { 834, 1034, 1040, 1434, 1834, 1840, 2349}, // San Mateo
            { 837, 1037, null, 1437, 1837, null, 2352}, // Hayward Park
            { 840, 1040, 1044, 1440, 1840, 1844, 2355}, // Hillsdale
            { 843, 1043, null, 1443, 1843, null, 2358}, // Belmont
            { 846, 1046, null, 1446, 1846, null, 2401}, // San Carlos
            { 849, 1049, 1050, 1449, 1849, 1850, 2404}, // Redwood City
            { 852, 1052, null, 1452, 1852, null, 2407}, // Atherton
            { 855, 1055, null, 1455, 1855, null, 2410}, // Menlo Park
            { 858, 1058, 1055, 1458, 1858, 1855, 2413}, // Palo Alto
            { 901, 1101, null, 1501, 1901, null, 2416}, // California Ave
            { 904, 1104, null, 1504, 1904, null, 2419}, // San Antonio
            { 907, 1107, 1100, 1507, 1907, 1900, 2422}, // Mountain View
            { 910, 1110, 1103, 1510, 1910, 1903, 2425}, // Sunnyvale
            { 913, 1113, null, 1513, 1913, null, 2428}, // Lawrence
            { 916, 1116, null, 1516, 1916, null, 2431}, // Santa Clara
            { 919, 1119, null, 1519, 1919, null, 2434}, // College Park
            { 922, 1122, 1110, 1522, 1922, 1910, 2437}, // San Jose Diridon
            {null, null, null, null, null, null, null}, // Tamien
            {null, null, null, null, null, null, null}, // Capitol
            {null, null, null, null, null, null, null}, // Blossom Hill
            {null, null, null, null, null, null, null}, // Morgan Hill
            {null, null, null, null, null, null, null}, // San Martin
            {null, null, null, null, null, null, null}, // Gilroy
        });
    }
}
