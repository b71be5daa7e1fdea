/*
 * Finds numbering properties for a list level in the owner Defaults, then in a parent lookup that
 * starts as Defaults.DEFAULT_NUMBERING. getProperty and findOverride both call loadLevel first,
 * which fills two fields with the level's property set and the registry nested in it under id
 * 0xdc. Each then searches its field and recurses into parent with the same level and id when
 * nothing is found.
 */
package com.lanrobex.shapes;

public class NumberingLevelLookup {
    
    public NumberingLevelLookup parent;
    private Defaults owner;
    public NumberingLevelLookup(Defaults owner) {
        this.owner = owner;
        this.parent = Defaults.DEFAULT_NUMBERING;
    }
    private int cachedLevel = Integer.MAX_VALUE;
    private PropertySet3 levelProperties;
    private PropertyRegistry levelData;
    private void loadLevel(int level) {
        if(this.cachedLevel == Integer.MAX_VALUE || this.cachedLevel != level) {
            ElementHolder levelHolder;
            // Levels 0 to 8 map to ids 0x325 to 0x32d, e.g. level 3 → 0x328; any other level,
            // negatives included, reads 0x324.
            switch(level) {
            case 0: levelHolder = (ElementHolder) owner.getProperty(0x325); break;
            case 1: levelHolder = (ElementHolder) owner.getProperty(0x326); break;
            case 2: levelHolder = (ElementHolder) owner.getProperty(0x327); break;
            case 3: levelHolder = (ElementHolder) owner.getProperty(0x328); break;
            case 4: levelHolder = (ElementHolder) owner.getProperty(0x329); break;
            case 5: levelHolder = (ElementHolder) owner.getProperty(0x32a); break;
            case 6: levelHolder = (ElementHolder) owner.getProperty(0x32b); break;
            case 7: levelHolder = (ElementHolder) owner.getProperty(0x32c); break;
            case 8: levelHolder = (ElementHolder) owner.getProperty(0x32d); break;
            default: levelHolder = (ElementHolder) owner.getProperty(0x324); break;
            }
            // With no holder both fields are cleared, so the lookups go straight to parent.
            if(levelHolder == null) {
                this.levelProperties = null;
                this.levelData = null;
                return;
            }
            this.levelProperties = (PropertySet3) levelHolder.getElement();
            
            ElementHolder dataHolder;
            // A missing 0xdc entry leaves levelProperties usable while findOverride finds nothing
            // locally.
            if((dataHolder = (ElementHolder) levelProperties.getProperty(0xdc)) == null) {
                this.levelData = null;
                return;
            }
            this.levelData = (PropertyRegistry) dataHolder.getElement();
        }
    }
    public final Property2 getProperty(int level, int id) {
        loadLevel(level);
        Property2 p = null; if(this.levelProperties != null) p = this.levelProperties.getProperty(id);
        if(p == null && parent != null) p = parent.getProperty(level, id);
        return p;
    }
    public final Property2 findOverride(int level, int id) {
        loadLevel(level);
        Property2 p = null; if(this.levelData != null) p = this.levelData.getProperty(id);
        if(p == null && parent != null) p = parent.findOverride(level, id);
        return p;
    }
}
