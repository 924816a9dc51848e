package gameapi

import family.viewmodel.FamilyContributionRecord

/**
 * The room's mic charm PK (GameModule.getGameSession), whose members FamilyContributionRecord
 * already names: whether seats count contributions, the per-seat contributions and the PK's end.
 */
interface IMicCharmPKViewModel : FamilyContributionRecord
