package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScoringFlowMapper#c
 */
public final class ScorerHContinuation extends ud.c_2 {
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScoringFlowMapper mapper;
    
    public ScorerHContinuation(com.dalvario.syrovio.scoring.local.LocalScoringFlowMapper mapper, sd.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Sets only the top bit of label.
        label |= 0x80000000;
        // c is called with null as its first argument.
        return mapper.c(null, this);
    }
}
