package or

/** A part of the newer player's ad-view API whose members no built code calls yet. */
interface a_2
