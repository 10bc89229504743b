/*
 * Provides fixed ReferentialItem values built in code: the France entry, placeholder wage and
 * availability items, professional situations, a country list, and the radius and date filter
 * choices. Object properties initialise in declaration order on first access, so aliases that
 * index into a list must stay below that list.
 */
package app.referential

import com.beldevan.android.core.models.referential.ReferentialItem

object ReferentialConstants {

    // Labour codes
    val contractTypes = arrayOf("CDD","Travail_temp","Stage","Alternance","Independant")

    /**
     * France is kept apart from countries, which has no FR entry.
     */
    val franceCountry = ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/FR", label = "France")
    /**
     * Placeholder for a missing wage. Unlike most items here, it also carries the short code nc.
     */
    val noWageLabel = ReferentialItem(uri = "http://www.rj.com/Rj/Cand/Salaire/nc", label = "Non renseigné", shortUri = "nc")
    val immediateAvailability = ReferentialItem(uri = "http://www.rj.com/RJ/Cand/Dispo/Immediate", label = "Immédiate")
    val convenirAvailability = ReferentialItem(uri = "http://www.rj.com/RJ/Cand/Dispo/A_convenir", label = "A convenir")
    /**
     * Its uri is the plain marker freetext, not a referential URL like its neighbours.
     */
    val freeTextLocation = ReferentialItem(uri = "freetext", label = "")

    /**
     * The situation URIs are relative paths with no host, unlike the other items in this object.
     */
    val activeSituation = ReferentialItem("/RJ/Custom/ProSituation/active", "Actif", null, "active")
    val studentSituation = ReferentialItem("/RJ/Custom/ProSituation/student", "Étudiant", null, "student")
    /**
     * This children list is one ArrayList made at initialisation and shared by every reader of the
     * constant.
     */
    val recentlyGraduatedSituation = ReferentialItem(uri = "/RJ/Custom/ProSituation/recently_graduated", shortUri = "recently_graduated", label = "Jeune diplômé", children = ArrayList())
    val careerChangeSituation = ReferentialItem("/RJ/Custom/ProSituation/in_career_change", "En reconversion", null, "in_career_change")

    /**
     * Twenty-six countries, each URI ending in its two-letter country code.
     */
    val countries = listOf(
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/DE", label = "Allemagne"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/AT", label = "Autriche"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/BE", label = "Belgique"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/BG", label = "Bulgarie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/CY", label = "Chypre"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/HR", label = "Croatie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/DK", label = "Danemark"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/ES", label = "Espagne"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/EE", label = "Estonie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/FI", label = "Finlande"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/GR", label = "Grèce"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/HU", label = "Hongrie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/IE", label = "Irlande"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/IT", label = "Italie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/LV", label = "Lettonie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/LT", label = "Lituanie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/LU", label = "Luxembourg"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/MT", label = "Malte"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/NL", label = "Pays-Bas"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/PL", label = "Pologne"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/PT", label = "Portugal"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/CZ", label = "République Tchèque"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/RO", label = "Roumanie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/SK", label = "Solvaquie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/SI", label = "Slovénie"),
        ReferentialItem(uri = "http://www.rj.com/commun/localite/pays/SE", label = "Suède"),
    )

    /**
     * Reuses the Travail_temp code also listed in contractTypes.
     */
    val intern = ReferentialItem(uri = "http://www.rj.com/RJ/Contr/Travail_temp", label = "Intérim")

    /**
     * Index 0 means no radius and has no third argument. The km entries pass the distance as a
     * number string, for example 20 for radius/20km.
     */
    val radiusOptions = listOf(
        ReferentialItem(uri ="radius/none", label = "Lieu exact"),
        ReferentialItem("radius/5km", "5 km", "5"),
        ReferentialItem("radius/10km", "10 km", "10"),
        ReferentialItem("radius/20km", "20 km", "20"),
        ReferentialItem("radius/50km", "50 km", "50"),
    )
    /**
     * Both aliases depend on list order: inserting one entry before index 3 would make radius20Km
     * the 10 km option.
     */
    val exactLocationRadius = radiusOptions[0]
    val radius20Km = radiusOptions[3]


    val dateFilters = listOf(
        ReferentialItem(uri = "dates/allDates", label = "Toutes"),
        ReferentialItem(uri = "dates/1_day", label =  "Depuis 24h"),
        ReferentialItem(uri = "dates/3_days", label = "Depuis 3 jours"),
        ReferentialItem(uri = "dates/1_week", label = "Depuis 1 semaine"),
        ReferentialItem(uri = "dates/1_month", label = "Depuis 1 mois")
    )
    /**
     * Index 0 is the dates/allDates entry labelled Toutes, so reordering dateFilters changes this
     * alias.
     */
    val allDates = dateFilters[0]
}
