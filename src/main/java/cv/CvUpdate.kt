package cv

/** A CV picked in a CV selector, as the selection handler of app/notifications reports it. */
class CvUpdate
