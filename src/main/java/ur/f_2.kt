package ur

/** A part of the newer player's API whose members no built code calls yet. */
interface f_2
