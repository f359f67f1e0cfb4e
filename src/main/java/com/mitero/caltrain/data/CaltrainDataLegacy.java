/*
 * Builds, once when the class loads, the timetables for dates before the cutoff as four pairs of
 * static fields, one pair per direction and day type. Each pair is a CaltrainTrainCollection
 * naming the trains and a stop-time table that CaltrainData.toTimetable makes from an Integer
 * grid. A train and its column are tied only by position, so adding, removing or reordering an add
 * call must be matched by the same change in every row of its table. Northbound tables read upward
 * in time, toward San Francisco in row 1, and southbound tables read downward. Both Saturday
 * tables end at San Jose Diridon.
 */
package com.mitero.caltrain.data;

import com.mitero.caltrain.CaltrainTrain.TrainType;
import com.mitero.caltrain.CaltrainTrainCollection;

import java.util.ArrayList;

/**
 * Made-up timetables for dates before CaltrainScheduleFactory.CUTOFF_DATE.
 * Rows follow CaltrainData's station order, columns the order trains are added; null where a
 * train does not stop. Times are HHMM and run on past 2400 after midnight.
 */
class CaltrainDataLegacy {
    /**
     * Stop-time tables with 31 station rows each, from San Francisco to Gilroy; each inner list
     * holds one Integer per train, or null where that train does not stop. As static final fields
     * each must be assigned exactly once in the static block below, or the class will not compile.
     */
    static final ArrayList<ArrayList<Integer>> scheduleNorthboundWeekday;
    static final ArrayList<ArrayList<Integer>> scheduleSouthboundWeekday;
    static final ArrayList<ArrayList<Integer>> scheduleNorthboundSaturday;
    static final ArrayList<ArrayList<Integer>> scheduleSouthboundSaturday;
    /**
     * Train lists matched by position to the tables above, so read a table only with the
     * collection of the same direction and day type. Ids are odd northbound and even southbound.
     */
    static final CaltrainTrainCollection trainsNorthboundWeekday;
    static final CaltrainTrainCollection trainsSouthboundWeekday;
    static final CaltrainTrainCollection trainsNorthboundSaturday;
    static final CaltrainTrainCollection trainsSouthboundSaturday;

    static {
        // Twelve trains, so each row of the table below carries twelve entries. A northbound train
        // starts at its lowest non-null row: 101 in column 1 leaves Gilroy at 450 and reaches San
        // Francisco at 635, while 103 in column 3 starts at San Jose Diridon at 600.
        trainsNorthboundWeekday = new CaltrainTrainCollection();
        trainsNorthboundWeekday.add("101", TrainType.LOCAL);
        // Limited 201 (column 2) runs the whole line from Gilroy at 540 but skips seven stations:
        // Bayshore, San Bruno, Broadway, Belmont, Atherton, California Ave and College Park.
        trainsNorthboundWeekday.add("201", TrainType.LIMITED);
        trainsNorthboundWeekday.add("103", TrainType.LOCAL);
        // Bullet 301 (column 4) starts at San Jose Diridon at 615 and has ten non-null cells,
        // ending at San Francisco at 700.
        trainsNorthboundWeekday.add("301", TrainType.BULLET);
        trainsNorthboundWeekday.add("105", TrainType.LOCAL);
        trainsNorthboundWeekday.add("303", TrainType.BULLET);
        trainsNorthboundWeekday.add("107", TrainType.LOCAL);
        trainsNorthboundWeekday.add("203", TrainType.LIMITED);
        trainsNorthboundWeekday.add("109", TrainType.LOCAL);
        trainsNorthboundWeekday.add("305", TrainType.BULLET);
        trainsNorthboundWeekday.add("111", TrainType.LOCAL);
        // The last train, 113, leaves San Jose Diridon at 2245 and reaches San Francisco at 2357,
        // so this table never goes past 2400.
        trainsNorthboundWeekday.add("113", TrainType.LOCAL);
        // Worked overtake: local 105 (column 5) is at Redwood City at 803 and San Francisco at
        // 842, and bullet 303 (column 6) is at Redwood City at 806 and San Francisco at 830.
        // Changing at Redwood City therefore arrives 12 minutes sooner. At Hillsdale 303 is
        // already ahead, 811 against 812.
        scheduleNorthboundWeekday = CaltrainData.toTimetable(new Integer[][] {
            { 635,  711,  712,  700,  842,  830, 1115, 1410, 1742, 1730, 2012, 2357}, // San Francisco
            { 632,  708,  709,  658,  839,  828, 1112, 1407, 1739, 1728, 2009, 2354}, // 22nd Street
            { 629, null,  706, null,  836, null, 1109, null, 1736, null, 2006, 2351}, // Bayshore
            { 626,  703,  703, null,  833, null, 1106, 1403, 1733, null, 2003, 2348}, // So. San Fran.
            { 623, null,  700, null,  830, null, 1103, null, 1730, null, 2000, 2345}, // San Bruno
            { 620,  659,  657,  650,  827,  820, 1100, 1358, 1727, 1720, 1957, 2342}, // Millbrae
            { 617, null,  654, null,  824, null, 1057, null, 1724, null, 1954, 2339}, // Broadway
            { 614,  654,  651, null,  821, null, 1054, 1354, 1721, null, 1951, 2336}, // Burlingame
            { 611,  651,  648,  645,  818,  815, 1051, 1351, 1718, 1715, 1948, 2333}, // San Mateo
            { 608,  648,  645, null,  815, null, 1048, 1348, 1715, null, 1945, 2330}, // Hayward Park
            { 605,  646,  642,  641,  812,  811, 1045, 1345, 1712, 1711, 1942, 2327}, // Hillsdale
            { 602, null,  639, null,  809, null, 1042, null, 1709, null, 1939, 2324}, // Belmont
            { 559,  641,  636, null,  806, null, 1039, 1341, 1706, null, 1936, 2321}, // San Carlos
            { 556,  638,  633,  636,  803,  806, 1036, 1338, 1703, 1706, 1933, 2318}, // Redwood City
            { 553, null,  630, null,  800, null, 1033, null, 1700, null, 1930, 2315}, // Atherton
            { 550,  634,  627, null,  757, null, 1030, 1333, 1657, null, 1927, 2312}, // Menlo Park
            { 547,  631,  624,  630,  754,  800, 1027, 1330, 1654, 1700, 1924, 2309}, // Palo Alto
            { 544, null,  621, null,  751, null, 1024, null, 1651, null, 1921, 2306}, // California Ave
            { 541,  626,  618, null,  748, null, 1021, 1326, 1648, null, 1918, 2303}, // San Antonio
            { 538,  623,  615,  624,  745,  754, 1018, 1323, 1645, 1654, 1915, 2300}, // Mountain View
            { 535,  621,  612,  622,  742,  752, 1015, 1320, 1642, 1652, 1912, 2257}, // Sunnyvale
            { 532,  618,  609, null,  739, null, 1012, 1317, 1639, null, 1909, 2254}, // Lawrence
            { 529,  615,  606, null,  736, null, 1009, 1315, 1636, null, 1906, 2251}, // Santa Clara
            { 526, null,  603, null,  733, null, 1006, null, 1633, null, 1903, 2248}, // College Park
            { 523,  610,  600,  615,  730,  745, 1003, 1310, 1630, 1645, 1900, 2245}, // San Jose Diridon
            { 520,  608, null, null, null, null, 1000, null, null, null, null, null}, // Tamien
            { 514,  602, null, null, null, null, null, null, null, null, null, null}, // Capitol
            { 508,  556, null, null, null, null, null, null, null, null, null, null}, // Blossom Hill
            { 502,  551, null, null, null, null, null, null, null, null, null, null}, // Morgan Hill
            { 456,  546, null, null, null, null, null, null, null, null, null, null}, // San Martin
            { 450,  540, null, null, null, null, null, null, null, null, null, null}, // Gilroy
        });

        // Ten southbound trains and ten columns. Southbound times grow down the rows, so a train
        // starts at its topmost non-null cell and ends at its lowest one.
        trainsSouthboundWeekday = new CaltrainTrainCollection();
        trainsSouthboundWeekday.add("102", TrainType.LOCAL);
        trainsSouthboundWeekday.add("302", TrainType.BULLET);
        trainsSouthboundWeekday.add("104", TrainType.LOCAL);
        trainsSouthboundWeekday.add("202", TrainType.LIMITED);
        trainsSouthboundWeekday.add("106", TrainType.LOCAL);
        trainsSouthboundWeekday.add("108", TrainType.LOCAL);
        trainsSouthboundWeekday.add("304", TrainType.BULLET);
        trainsSouthboundWeekday.add("204", TrainType.LIMITED);
        trainsSouthboundWeekday.add("110", TrainType.LOCAL);
        trainsSouthboundWeekday.add("112", TrainType.LOCAL);
        // Bullet 302 (column 2) leaves San Francisco at 615, after local 102 at 600. It is still
        // behind at Redwood City (640 against 639) and ahead by Palo Alto (645 against 648).
        // Column 10, train 112, crosses midnight: Hillsdale at 2400 and San Jose Diridon at 2442,
        // that is 00:42, which is still larger than its 2330 start, so the column keeps
        // increasing.
        scheduleSouthboundWeekday = CaltrainData.toTimetable(new Integer[][] {
            { 600,  615,  800, 1110, 1530, 1700, 1715, 1740, 2000, 2330}, // San Francisco
            { 603,  618,  803, 1113, 1533, 1703, 1718, 1743, 2003, 2333}, // 22nd Street
            { 606, null,  806, null, 1536, 1706, null, null, 2006, 2336}, // Bayshore
            { 609, null,  809, 1117, 1539, 1709, null, 1747, 2009, 2339}, // So. San Fran.
            { 612, null,  812, null, 1542, 1712, null, null, 2012, 2342}, // San Bruno
            { 615,  624,  815, 1122, 1545, 1715, 1724, 1752, 2015, 2345}, // Millbrae
            { 618, null,  818, null, 1548, 1718, null, null, 2018, 2348}, // Broadway
            { 621, null,  821, 1127, 1551, 1721, null, 1757, 2021, 2351}, // Burlingame
            { 624,  630,  824, 1129, 1554, 1724, 1730, 1759, 2024, 2354}, // San Mateo
            { 627, null,  827, 1132, 1557, 1727, null, 1802, 2027, 2357}, // Hayward Park
            { 630,  634,  830, 1135, 1600, 1730, 1734, 1805, 2030, 2400}, // Hillsdale
            { 633, null,  833, null, 1603, 1733, null, null, 2033, 2403}, // Belmont
            { 636, null,  836, 1140, 1606, 1736, null, 1810, 2036, 2406}, // San Carlos
            { 639,  640,  839, 1142, 1609, 1739, 1740, 1812, 2039, 2409}, // Redwood City
            { 642, null,  842, null, 1612, 1742, null, null, 2042, 2412}, // Atherton
            { 645, null,  845, 1147, 1615, 1745, null, 1817, 2045, 2415}, // Menlo Park
            { 648,  645,  848, 1150, 1618, 1748, 1745, 1820, 2048, 2418}, // Palo Alto
            { 651, null,  851, null, 1621, 1751, null, null, 2051, 2421}, // California Ave
            { 654, null,  854, 1154, 1624, 1754, null, 1824, 2054, 2424}, // San Antonio
            { 657,  650,  857, 1157, 1627, 1757, 1750, 1827, 2057, 2427}, // Mountain View
            { 700,  653,  900, 1200, 1630, 1800, 1753, 1830, 2100, 2430}, // Sunnyvale
            { 703, null,  903, 1203, 1633, 1803, null, 1833, 2103, 2433}, // Lawrence
            { 706, null,  906, 1206, 1636, 1806, null, 1836, 2106, 2436}, // Santa Clara
            { 709, null,  909, null, 1639, 1809, null, null, 2109, 2439}, // College Park
            { 712,  700,  912, 1210, 1642, 1812, 1800, 1840, 2112, 2442}, // San Jose Diridon
            {null, null,  915, null, 1645, null, null, 1843, null, null}, // Tamien
            {null, null, null, null, 1651, null, null, 1848, null, null}, // Capitol
            {null, null, null, null, 1657, null, null, 1854, null, null}, // Blossom Hill
            {null, null, null, null, 1703, null, null, 1859, null, null}, // Morgan Hill
            {null, null, null, null, 1709, null, null, 1905, null, null}, // San Martin
            {null, null, null, null, 1715, null, null, 1910, null, null}, // Gilroy
        });

        // Seven Saturday trains and seven columns. With no stops past San Jose Diridon, the six
        // southern rows are kept at full length with nulls.
        trainsNorthboundSaturday = new CaltrainTrainCollection();
        trainsNorthboundSaturday.add("421", TrainType.LOCAL);
        trainsNorthboundSaturday.add("423", TrainType.LOCAL);
        trainsNorthboundSaturday.add("801", TrainType.BULLET);
        trainsNorthboundSaturday.add("425", TrainType.LOCAL);
        trainsNorthboundSaturday.add("427", TrainType.LOCAL);
        // The third argument true sets the flag the planner test reads back through
        // isSaturdayOnly; here it marks 803 and the following 429.
        trainsNorthboundSaturday.add("803", TrainType.BULLET, true);
        trainsNorthboundSaturday.add("429", TrainType.LOCAL, true);
        // Bullet 801 (column 3) leaves San Jose Diridon at 1015, after local 423 at 1000, and
        // still reaches San Francisco first, 1100 against 1112.
        scheduleNorthboundSaturday = CaltrainData.toTimetable(new Integer[][] {
            { 912, 1112, 1100, 1512, 1912, 1900, 2342}, // San Francisco
            { 909, 1109, 1058, 1509, 1909, 1858, 2339}, // 22nd Street
            { 906, 1106, null, 1506, 1906, null, 2336}, // Bayshore
            { 903, 1103, null, 1503, 1903, null, 2333}, // So. San Fran.
            { 900, 1100, null, 1500, 1900, null, 2330}, // San Bruno
            { 857, 1057, 1050, 1457, 1857, 1850, 2327}, // Millbrae
            { 854, 1054, null, 1454, 1854, null, 2324}, // Broadway
            { 851, 1051, null, 1451, 1851, null, 2321}, // Burlingame
            { 848, 1048, 1045, 1448, 1848, 1845, 2318}, // San Mateo
            { 845, 1045, null, 1445, 1845, null, 2315}, // Hayward Park
            { 842, 1042, 1041, 1442, 1842, 1841, 2312}, // Hillsdale
            { 839, 1039, null, 1439, 1839, null, 2309}, // Belmont
            { 836, 1036, null, 1436, 1836, null, 2306}, // San Carlos
            { 833, 1033, 1036, 1433, 1833, 1836, 2303}, // Redwood City
            { 830, 1030, null, 1430, 1830, null, 2300}, // Atherton
            { 827, 1027, null, 1427, 1827, null, 2257}, // Menlo Park
            { 824, 1024, 1030, 1424, 1824, 1830, 2254}, // Palo Alto
            { 821, 1021, null, 1421, 1821, null, 2251}, // California Ave
            { 818, 1018, null, 1418, 1818, null, 2248}, // San Antonio
            { 815, 1015, 1024, 1415, 1815, 1824, 2245}, // Mountain View
            { 812, 1012, 1022, 1412, 1812, 1822, 2242}, // Sunnyvale
            { 809, 1009, null, 1409, 1809, null, 2239}, // Lawrence
            { 806, 1006, null, 1406, 1806, null, 2236}, // Santa Clara
            { 803, 1003, null, 1403, 1803, null, 2233}, // College Park
            { 800, 1000, 1015, 1400, 1800, 1815, 2230}, // San Jose Diridon
            {null, null, null, null, null, null, null}, // Tamien
            {null, null, null, null, null, null, null}, // Capitol
            {null, null, null, null, null, null, null}, // Blossom Hill
            {null, null, null, null, null, null, null}, // Morgan Hill
            {null, null, null, null, null, null, null}, // San Martin
            {null, null, null, null, null, null, null}, // Gilroy
        });

        // Southbound Saturday list, built the same way: locals 422 to 428 with bullet 802, then
        // the flagged 804 and 430.
        trainsSouthboundSaturday = new CaltrainTrainCollection();
        trainsSouthboundSaturday.add("422", TrainType.LOCAL);
        trainsSouthboundSaturday.add("424", TrainType.LOCAL);
        trainsSouthboundSaturday.add("802", TrainType.BULLET);
        trainsSouthboundSaturday.add("426", TrainType.LOCAL);
        trainsSouthboundSaturday.add("428", TrainType.LOCAL);
        trainsSouthboundSaturday.add("804", TrainType.BULLET, true);
        trainsSouthboundSaturday.add("430", TrainType.LOCAL, true);
        // Column 7, train 430, leaves San Francisco at 2315, reaches Menlo Park at 2400 and San
        // Jose Diridon at 2427, which is 00:27 after midnight. As integers these stay above 2315,
        // so times still rise down the column.
        scheduleSouthboundSaturday = CaltrainData.toTimetable(new Integer[][] {
            { 800, 1000, 1015, 1400, 1800, 1815, 2315}, // San Francisco
            { 803, 1003, 1018, 1403, 1803, 1818, 2318}, // 22nd Street
            { 806, 1006, null, 1406, 1806, null, 2321}, // Bayshore
            { 809, 1009, null, 1409, 1809, null, 2324}, // So. San Fran.
            { 812, 1012, null, 1412, 1812, null, 2327}, // San Bruno
            { 815, 1015, 1024, 1415, 1815, 1824, 2330}, // Millbrae
            { 818, 1018, null, 1418, 1818, null, 2333}, // Broadway
            { 821, 1021, null, 1421, 1821, null, 2336}, // Burlingame
            { 824, 1024, 1030, 1424, 1824, 1830, 2339}, // San Mateo
            { 827, 1027, null, 1427, 1827, null, 2342}, // Hayward Park
            { 830, 1030, 1034, 1430, 1830, 1834, 2345}, // Hillsdale
            { 833, 1033, null, 1433, 1833, null, 2348}, // Belmont
            { 836, 1036, null, 1436, 1836, null, 2351}, // San Carlos
            { 839, 1039, 1040, 1439, 1839, 1840, 2354}, // Redwood City
            { 842, 1042, null, 1442, 1842, null, 2357}, // Atherton
            { 845, 1045, null, 1445, 1845, null, 2400}, // Menlo Park
            { 848, 1048, 1045, 1448, 1848, 1845, 2403}, // Palo Alto
            { 851, 1051, null, 1451, 1851, null, 2406}, // California Ave
            { 854, 1054, null, 1454, 1854, null, 2409}, // San Antonio
            { 857, 1057, 1050, 1457, 1857, 1850, 2412}, // Mountain View
            { 900, 1100, 1053, 1500, 1900, 1853, 2415}, // Sunnyvale
            { 903, 1103, null, 1503, 1903, null, 2418}, // Lawrence
            { 906, 1106, null, 1506, 1906, null, 2421}, // Santa Clara
            { 909, 1109, null, 1509, 1909, null, 2424}, // College Park
            { 912, 1112, 1100, 1512, 1912, 1900, 2427}, // San Jose Diridon
            {null, null, null, null, null, null, null}, // Tamien
            {null, null, null, null, null, null, null}, // Capitol
            {null, null, null, null, null, null, null}, // Blossom Hill
            {null, null, null, null, null, null, null}, // Morgan Hill
            {null, null, null, null, null, null, null}, // San Martin
            {null, null, null, null, null, null, null}, // Gilroy
        });
    }
}
