package core.book.bean

/** Energy already earned on a page, per interaction (control) id. */
class ControllerEnergyStatusRes {
    var type_score: HashMap<String, Double>? = null
}
