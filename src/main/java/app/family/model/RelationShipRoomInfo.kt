package app.family.model

/** list/getRelationShipRoom's answer: the couple's and the family's room (no field is read yet). */
class RelationShipRoomInfo
