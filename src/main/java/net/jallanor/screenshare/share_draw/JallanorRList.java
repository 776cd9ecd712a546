/*
 * Keeps a list of pooled rectangles whose interiors do not overlap, so regions can be added,
 * clipped to a bound or cut away without double coverage. Every rectangle entering the list passes
 * through plusStwVal, which compares it with stored entries one at a time using
 * NonOverlappingPortion.overlap. That call splits the bounding area of the two rectangles into a
 * three-by-three grid and records which sides of each stick out. Depending on the result the
 * newcomer is dropped, merged into a union, allowed to replace a contained entry, or broken by
 * noWrapMethod into grid cells that are inserted again. One shared NonOverlappingPortion holds the
 * latest comparison, so its fields must be read before the next overlap call.
 */
package net.jallanor.screenshare.share_draw;

import android.graphics.Rect;

import java.util.ArrayList;

import net.jallanor.screenshare.share_util.JallanorObjPool;

/**
 * 1つの図形の領域を格納するリスト
 */
public class JallanorRList {


    /**
     * 重なり判定結果
     */
    enum JallanorOT {
        /**
         * Result of NonOverlappingPortion.overlap with self as the first rectangle: K_CT means
         * self contains the other, K_CB means self lies inside it, and K_C means the pair can be
         * replaced by the single rectangle left in commonPart.
         */
        K_N,//重なりなし

        K_S,//同じ
        K_CT,//包含する
        K_CB,//包含される
        K_C,//連結
        K_P//部分的に重なる
    }

    /**
     * Eight direction flags, each on its own bit, so a set of sides and corners fits in one int;
     * because the bits are distinct, sums such as HIDA+UE+MIGI+MAE equal their bitwise OR. Each
     * bit also names one outer cell of the grid built by NonOverlappingPortion.overlap.
     */
    static final int
            HIDA=0x1,//左
            UEHIDA=0x2,//左上
            UE=0x4,//上
            UEMIGI=0x8,//右上
            MIGI=0x10,//右
            MAEMIGI=0x20,//右下

            MAE=0x40,//下
            MAEHIDA=0x80;//左下

    /**
     重なり領域を設定するクラス。
     */
    static class noWrapMethod{
        /**
         * One slot per direction bit: k_Pop tests each of the eight bits once, so count can never
         * pass this size.
         */
        static final int
                JALLANOR_R=8;

        /**
         * Pool entries produced by the latest k_Pop; only the first count slots are filled, and
         * callers take those entries over and either store or release them.
         */
        JallanorObjPool.Entry<Rect> resourceR[];

        int count;


        noWrapMethod(){
            resourceR=new JallanorObjPool.Entry[JALLANOR_R];
        }

        /**
         * Adds a pooled copy of the given grid cell only when every bit of flagMaskBit is set in
         * valTarget, so no pool entry is drawn for an unset direction.
         */
        private void puFlagSB(int valTarget,
                              int flagMaskBit,
                              JallanorObjPool<Rect> usePool,
                              Rect getPickRect
        ){
            if((valTarget&flagMaskBit)==flagMaskBit){
                JallanorObjPool.Entry<Rect>
                        obhPick=usePool.under();

                resourceR[count++]=obhPick;

                obhPick.get().set(getPickRect);
            }
        }

        /**
         指定した包含クラスのフラグ値から領域を指定する
         重複しない順に格納する。
         */
        void k_Pop(NonOverlappingPortion nonOver,
                   JallanorObjPool<Rect> usePool,
                   int usePopVal){

            // The holder comes from a pool and may still carry entries from an earlier call, so
            // the count and slots are reset first.
            count=0;

            for(int ig=0;ig<JALLANOR_R;ig++){
                resourceR[ig]=null;
            }

            // Cells are copied in a fixed order: bottom-left, bottom, bottom-right, right,
            // top-right, top, top-left, left. Cells of one grid share at most an edge, so any
            // subset is non-overlapping. Example: usePopVal holding MIGI, MAE and MAEMIGI gives
            // count 3 with the bottom, bottom-right and right cells in that order.
            puFlagSB(usePopVal,MAEHIDA,usePool,nonOver.leftOuterPart);

            puFlagSB(usePopVal,MAE,usePool,nonOver.rightOuterPart);
            puFlagSB(usePopVal,MAEMIGI,usePool,nonOver.centerPart);
            puFlagSB(usePopVal,MIGI,usePool,nonOver.bottomOuterPart);

            puFlagSB(usePopVal,UEMIGI,usePool,nonOver.topOuterPart);
            puFlagSB(usePopVal,UE,usePool,nonOver.topQuarterPart);
            puFlagSB(usePopVal,UEHIDA,usePool,nonOver.topPart);
            puFlagSB(usePopVal,HIDA,usePool,nonOver.leftPart);

        }
    }


    /**
     領域群を格納する
     */
    static class NonOverlappingPortion{

        /**
         * The eight outer cells of a three-by-three grid over the last two rectangles compared:
         * columns run from the smaller left edge to the inner left edge, across the middle, and
         * from the inner right edge to the larger right edge, and rows are split the same way by
         * top and bottom. The real position of each field is given by the comment beside it and by
         * the bit k_Pop pairs it with. The middle cell has no field.
         */
        Rect

                //左
                leftPart=new Rect()

                //左上
                ,topPart=new Rect()

                //上
                ,topQuarterPart=new Rect()

                //右上
                ,topOuterPart=new Rect()

                //右
                ,bottomOuterPart=new Rect()

                //右下
                ,centerPart=new Rect()

                //下
                ,rightOuterPart=new Rect()

                //左下
                ,leftOuterPart=new Rect()

                //共通領域	 連結に使う
                ,commonPart=new Rect();



        /** 縦方向が重複しているか*/
        boolean verticalOverlap;

        /**左右が重複している*/
        boolean horizontalOverlap;

        /**エッジ値*/

        //自辺が相手より外側にある辺
        int rectSides;

        //相手辺が自辺より外側にある辺
        int otherSides;

        //自辺と相手辺が一致する辺
        int ownSides;

        //接している辺
        int touchFlags;

        /**
         * Fills the grid and the side masks for self against other, then classifies the pair. Each
         * of the four edge passes writes one column or row boundary and one bit into rectSides
         * (self reaches further out), otherSides (other reaches further out) or ownSides (equal
         * edges). When the intervals on an axis are apart, the inner boundaries fall onto the
         * nearer edges and touchFlags records exact contact.
         */
        JallanorOT overlap(
                Rect self,
                Rect other){

            // Every mask and overlap flag is reset because this object is reused for each
            // comparison.
            rectSides=0;
            otherSides=0;
            ownSides=0;
            touchFlags=0;

            JallanorOT nonOverResult=JallanorOT.K_N;

            horizontalOverlap=false;
            verticalOverlap=false;

            // The smaller left edge starts the left column; the other left edge ends it, or the
            // nearer right edge when the two intervals are apart.
            if(self.left<other.left){
                leftOuterPart.left
                        =topPart.left
                        =leftPart.left
                        =self.left;

                if(other.left<self.right){
                    leftOuterPart.right
                            =topPart.right
                            =leftPart.right
                            =topQuarterPart.left
                            =rightOuterPart.left
                            =other.left;

                    horizontalOverlap=true;

                }else{
                    leftOuterPart.right
                            =topPart.right
                            =leftPart.right
                            =topQuarterPart.left
                            =rightOuterPart.left
                            =self.right;

                    // Exact contact on a vertical edge; HIDA and MIGI are only tested together
                    // later, so which of the two bits is set does not change the result.
                    if(other.left==self.right){
                        touchFlags|=HIDA;
                    }
                }


                rectSides|=HIDA;


            }else{
                leftOuterPart.left
                        =topPart.left
                        =leftPart.left
                        =other.left;

                //右が自辺左より大きい
                if(self.left<other.right){
                    leftOuterPart.right
                            =topPart.right
                            =leftPart.right
                            =topQuarterPart.left
                            =rightOuterPart.left
                            =self.left;

                    horizontalOverlap=true;


                }else{
                    leftOuterPart.right
                            =topPart.right
                            =leftPart.right
                            =topQuarterPart.left
                            =rightOuterPart.left
                            =other.right;

                    if(self.left==other.right){
                        touchFlags|=MIGI;
                    }

                }
                // Reached when self.left is not smaller, so equal left edges land in ownSides
                // here.
                if(other.left<self.left){
                    otherSides|=HIDA;
                }else{
                    ownSides|=HIDA;
                }

            }


            // Top edges split the rows in the same way the left edges split the columns.
            if(self.top<other.top){

                topOuterPart.top
                        =topPart.top
                        =topQuarterPart.top
                        =self.top;


                //相手の上が自辺下より小さい
                if(other.top<self.bottom){

                    topOuterPart.bottom
                            =topPart.bottom
                            =topQuarterPart.bottom
                            =bottomOuterPart.top
                            =leftPart.top
                            =other.top;

                    verticalOverlap=true;
                }else{
                    topOuterPart.bottom
                            =topPart.bottom
                            =topQuarterPart.bottom
                            =bottomOuterPart.top
                            =leftPart.top
                            =self.bottom;


                    if(other.top==self.bottom){
                        touchFlags|=UE;
                    }

                }

                rectSides|=UE;

            }else{



                topOuterPart.top
                        =topPart.top
                        =topQuarterPart.top
                        =other.top;


                //下が自辺上より大きい
                if(self.top<other.bottom){

                    topOuterPart.bottom
                            =topPart.bottom
                            =topQuarterPart.bottom
                            =bottomOuterPart.top
                            =leftPart.top
                            =self.top;


                    verticalOverlap=true;

                }else{
                    topOuterPart.bottom
                            =topPart.bottom
                            =topQuarterPart.bottom
                            =bottomOuterPart.top
                            =leftPart.top
                            =other.bottom;


                    if(self.top==other.bottom){
                        touchFlags|=MAE;
                    }

                }

                if(other.top<self.top){
                    otherSides|=UE;

                }else{
                    ownSides|=UE;
                }


            }


            //右端クリア



            if(self.right>other.right){
                // The larger right edge closes the right column; the nested branch picks where
                // that column starts, which is also where the middle column ends.
                topOuterPart.right
                        =bottomOuterPart.right
                        =centerPart.right
                        =self.right;


                //相手の右が自辺左より大きい
                if(other.right>self.left){

                    topOuterPart.left
                            =bottomOuterPart.left
                            =centerPart.left
                            =topQuarterPart.right
                            =rightOuterPart.right
                            =other.right;

                    horizontalOverlap=true;

                }else{
                    topOuterPart.left
                            =bottomOuterPart.left
                            =centerPart.left
                            =topQuarterPart.right
                            =rightOuterPart.right
                            =self.left;


                    if(other.right==self.left){
                        touchFlags|=MIGI;
                    }
                }

                rectSides|=MIGI;

            }else{



                topOuterPart.right
                        =bottomOuterPart.right
                        =centerPart.right
                        =other.right;


                //自辺右が相手の左より大きい
                if(self.right>other.left){



                    topOuterPart.left
                            =bottomOuterPart.left
                            =centerPart.left
                            =topQuarterPart.right
                            =rightOuterPart.right
                            =self.right;



                    horizontalOverlap=true;


                }else{
                    topOuterPart.left
                            =bottomOuterPart.left
                            =centerPart.left
                            =topQuarterPart.right
                            =rightOuterPart.right
                            =other.left;


                    if(self.right==other.left){
                        touchFlags|=HIDA;
                    }
                }


                if(other.right>self.right){
                    otherSides|=MIGI;
                }else{
                    ownSides|=MIGI;
                }
            }


            //下端クリア

            if(self.bottom>other.bottom){

                // Bottom edges close the bottom row and set where it starts, mirroring the top
                // pass.
                centerPart.bottom
                        =leftOuterPart.bottom
                        =rightOuterPart.bottom
                        =self.bottom;

                //相手の下が自辺上より大きい
                if(other.bottom>self.top){

                    centerPart.top
                            =leftOuterPart.top
                            =rightOuterPart.top
                            =leftPart.bottom
                            =bottomOuterPart.bottom
                            =other.bottom;

                    verticalOverlap=true;

                }else{

                    centerPart.top
                            =leftOuterPart.top
                            =rightOuterPart.top
                            =leftPart.bottom
                            =bottomOuterPart.bottom
                            =self.top;


                    if(other.bottom==self.top){
                        touchFlags|=MAE;
                    }
                }


                rectSides |=MAE;
            }else{
                centerPart.bottom
                        =leftOuterPart.bottom
                        =rightOuterPart.bottom
                        =other.bottom;

                //自辺下が相手の上より大きい
                if(self.bottom>other.top){

                    centerPart.top
                            =leftOuterPart.top
                            =rightOuterPart.top
                            =leftPart.bottom
                            =bottomOuterPart.bottom
                            =self.bottom;


                    verticalOverlap=true;
                }else{

                    centerPart.top
                            =leftOuterPart.top
                            =rightOuterPart.top
                            =leftPart.bottom
                            =bottomOuterPart.bottom
                            =other.top;


                    if(self.bottom==other.top){
                        touchFlags|=UE;
                    }
                }






                if(other.bottom>self.bottom){
                    otherSides |=MAE;
                }else{
                    ownSides|=MAE;
                }


            }



            // The order of tests matters: equal rectangles first, then mergeable pairs, then
            // containment, then partial overlap. A pair that does not overlap on both axes and
            // cannot merge, such as a corner contact or separate rectangles, stays K_N.
            if (ownSides == HIDA + UE + MIGI + MAE) {

                //全辺一致
                nonOverResult = JallanorOT.K_S;
            }else if((ownSides&(HIDA+MIGI))==(HIDA+MIGI)
                    &&(verticalOverlap
                    ||(touchFlags&(UE+MAE))!=0)){
                //左右が一致し、縦に重なるか接する
                nonOverResult=JallanorOT.K_C;


                // Equal left and right edges with vertical overlap or contact: the union runs from
                // the smaller top (topQuarterPart.top) to the larger bottom
                // (rightOuterPart.bottom). Example: self (0,0,10,10) and other (0,10,10,20) touch,
                // so commonPart becomes (0,0,10,20).
                commonPart.left=self.left;
                commonPart.right=self.right;
                commonPart.top=topQuarterPart.top;
                commonPart.bottom=rightOuterPart.bottom;

            }else if((ownSides&(UE+MAE))==(UE+MAE)
                    &&(horizontalOverlap
                    ||(touchFlags&(HIDA+MIGI))!=0)){
                //上下が一致し、横に重なるか接する
                nonOverResult =JallanorOT.K_C;

                // The same merge along the other axis, from the smaller left (leftPart.left) to
                // the larger right (bottomOuterPart.right).
                commonPart.left=leftPart.left;
                commonPart.right=bottomOuterPart.right;
                commonPart.top=self.top;
                commonPart.bottom=self.bottom;

            }else if((verticalOverlap)
                    &&horizontalOverlap){


                // With overlap on both axes, a zero rectSides means self never reaches past other
                // and so lies inside it; a zero otherSides means the reverse.
                if(rectSides ==0){
                    //自辺が相手の内側に収まる
                    nonOverResult =JallanorOT.K_CB;
                }else if(otherSides ==0){
                    //相手が自辺の内側に収まる
                    nonOverResult =JallanorOT.K_CT;
                }else{
                    nonOverResult =JallanorOT.K_P;

                    // Only partial overlaps get corner bits here; slaveBound calls setReal itself
                    // for the other cases it cuts.
                    setReal();
                }
            }

            return nonOverResult;

        }

        /**
         * Gives a corner cell to whichever rectangle sticks out on both adjacent sides; if neither
         * does, the corner lies outside both and gets no bit. Example: self (0,0,10,10) against
         * other (5,5,15,15) has rectSides HIDA and UE and otherSides MIGI and MAE, so UEHIDA goes
         * to self, MAEMIGI to other, and the other two corners to neither.
         */
        void setCornerOwnership(
                int cornA,
                int cornB,
                int destCorn){


            int baseCorner=(cornA|cornB);

            if((rectSides&baseCorner)==baseCorner){

                //自辺に追加
                rectSides |=destCorn;

            }else if((otherSides&baseCorner)==baseCorner){
                //相手辺に追加
                otherSides |=destCorn;
            }
        }

        /**
         * Must follow overlap, since it reads the side masks that call leaves behind; a second
         * call changes nothing because corner bits never enter the side tests.
         */
        void setReal(){
            setCornerOwnership(HIDA, UE, UEHIDA);
            setCornerOwnership(UE, MIGI, UEMIGI);
            setCornerOwnership(MAE, MIGI, MAEMIGI);
            setCornerOwnership(MAE, HIDA, MAEHIDA);
        }

    }

    /**
     * Pooled scratch list that boundInner and slaveBound use to hold entries waiting for
     * reinsertion; objStorage builds a new list with room for eight.
     */
    private JallanorObjPool<ArrayList<JallanorObjPool.Entry<Rect>>>
            myPools=new JallanorObjPool<ArrayList<JallanorObjPool.Entry<Rect>>>(){

        @Override
        protected ArrayList<JallanorObjPool.Entry<Rect>>  objStorage(){

            return new ArrayList<JallanorObjPool.Entry<Rect>>(8);
        }
    };


    /**
     * Pooled noWrapMethod holders; plusStwVal recurses while one is in use, so each level takes
     * its own holder instead of sharing one.
     */
    private JallanorObjPool<noWrapMethod>
            wrappingStorage=
            new JallanorObjPool<noWrapMethod>
                    (){

                @Override
                protected noWrapMethod objStorage(){
                    return new noWrapMethod();
                }
            };

    /**ベースプール*/
    private JallanorObjPool<Rect> kStorage;

    /** 領域を格納する  */
    private ArrayList<JallanorObjPool.Entry<Rect>>
            opList;

    /**
     * Single comparison workspace shared by every method here; a recursive call overwrites it, so
     * results must be copied out, as k_Pop does, before recursing.
     */
    private NonOverlappingPortion noPwVal ;


    /** 重なっている部分を外す方法で自作交差処理
     */
    private void plusStwVal(JallanorObjPool.Entry<Rect> entryNWR,
                           int atIndex){

        // Compares entryNWR with stored entries from atIndex onward and appends it once past the
        // end. Each call takes over entryNWR, which ends up stored, merged or released. Recursion
        // depth grows with the list length.
        int limitChk=opList.size();
        if(atIndex >=limitChk){
            opList.add(entryNWR);

        }else{

            Rect targetR=entryNWR.get();


            JallanorObjPool.Entry<Rect>
                    obhPick=opList.get(atIndex);

            Rect pwTarget=obhPick.get();

            // The stored rectangle is self and the incoming one is other, so otherSides below
            // marks the parts of the newcomer outside the stored one.
            switch(noPwVal.overlap(pwTarget, targetR)){
                //後ろへ
                case K_N:
                    atIndex++;
                    plusStwVal(entryNWR, atIndex);
                    return;

                case K_C:

                    // Merge: the stored entry is dropped and the newcomer grows to the union, then
                    // is checked again from the start because the larger rectangle may now meet
                    // entries already passed.
                    kStorage.release(obhPick);

                    opList.remove(atIndex);

                    targetR.set(noPwVal.commonPart);

                    plusStwVal(entryNWR, 0);

                    return;

                //小が完全に含まれるとき小く
                case K_CT:
                case K_S:
                    // The stored entry covers or equals the newcomer, so the newcomer is
                    // discarded.
                    kStorage.release(entryNWR);

                    return;

                case K_CB:
                    // The newcomer covers the stored entry, which is removed; the next stored
                    // entry shifts into atIndex, so the same index is checked again.
                    kStorage.release(obhPick);

                    opList.remove(atIndex);

                    plusStwVal(entryNWR, atIndex);

                    return;

                case K_P:


                    // Partial overlap: the newcomer is replaced by the grid cells lying outside
                    // the stored rectangle. Example: stored (0,0,10,10) and new (5,5,15,15) give
                    // (5,10,10,15), (10,10,15,15) and (10,5,15,10), each inserted from index 0.
                    kStorage.release(entryNWR);

                    JallanorObjPool.Entry<noWrapMethod>
                            entryNw=wrappingStorage.under();
                    noWrapMethod targetNw=entryNw.get();

                    // Copies the cells out of noPwVal before the recursive inserts below overwrite
                    // it.
                    targetNw.k_Pop(noPwVal, kStorage, noPwVal.otherSides);

                    for(int ifIpv=0;
                        ifIpv<targetNw.count;ifIpv++){
                        //今のを引いてきたエッジで再挿入
                        plusStwVal(targetNw.resourceR[ifIpv],
                                0);
                    }

                    wrappingStorage.release(entryNw);

                    break;
            }



        }
    }


    /**
     イニシャライザ
     */
    public JallanorRList(
            JallanorObjPool<Rect> targetLineMemory
    ){
        // Every rectangle entry this list holds is drawn from and released back to this pool.
        kStorage
                =targetLineMemory;

        opList=new ArrayList<JallanorObjPool.Entry<Rect>>();

        noPwVal
                =new NonOverlappingPortion();
    }


    /**
     領域を重ならないように追加する
     @param nextOBH　追加する領域
     */
    public void add(
            Rect nextOBH){


        // The region is copied into a pooled rectangle, so the caller's Rect is not kept. Adding a
        // region already covered changes nothing; adding one that covers stored regions replaces
        // them.
        JallanorObjPool.Entry<Rect>
                obhNext=kStorage.under();

        obhNext.get().set(nextOBH);

        plusStwVal(obhNext,0);

    }


    /**　各領域を指定範囲との交差部分に切り詰める

     */
    public void boundInner(
            Rect kListNastking
    ){

        // Clips each stored region to kListNastking and drops those outside it; Rect.intersect
        // shrinks getBh in place to the shared area when there is one.
        int ixCount=opList.size();

        //newpoolしなおし

        JallanorObjPool.Entry<ArrayList<JallanorObjPool.Entry<Rect>>>
                entryPlusList=myPools.under();

        ArrayList<JallanorObjPool.Entry<Rect>>
                listPlus=entryPlusList.get();
        listPlus.clear();


        for(int ig=0;ig<ixCount;ig++){




            JallanorObjPool.Entry<Rect>
                    nextEntry=opList.get(ig);

            Rect getBh=nextEntry.get();

            if(getBh.intersect(kListNastking)){

                listPlus.add(nextEntry);
            }else{
                kStorage.release(nextEntry);
            }


        }

        // The list is rebuilt from the kept entries, because clipped pieces that now share a full
        // edge can merge, which reinsertion through plusStwVal handles.
        opList.clear();

        //分割候補を戻します
        int listPlusCount=listPlus.size();
        for(int im=0;im<=listPlusCount-1;++im){

            JallanorObjPool.Entry<Rect>
                    nextPVal=listPlus.get(im);

            plusStwVal(nextPVal , 0);

        }

        // The scratch list goes back to its pool; its former contents now belong to opList.
        myPools.release(entryPlusList);

    }


    //空メモリにしまっとく
    public void clean(){

        JallanorObjPool.Entry<Rect>
                obhPickTemp;

        // Returns every stored rectangle to the pool and empties the list; the list object itself
        // is kept.
        for(int ii=opList.size()-1;ii>=0;--ii){
            obhPickTemp=opList.get(ii);

            kStorage.release(obhPickTemp);

        }

        opList.clear();



    }

    /*サイズ確認用*/
    public int getLength(){

        return opList.size();
    }

    /*値読み出し*/
    public Rect getObh(
            int indexAt
    ){

        // ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to getLength()-1.
        return opList.get(indexAt).get();
    }


    /*バウンディングボックスとの接触判定*/
    public boolean k_boundInner(Rect bn){

        // Reports whether any stored region intersects bn, leaving all regions unchanged; an empty
        // list gives false. Rect.intersects needs a shared area, so regions that only touch bn do
        // not count.
        int ixCount=opList.size();

        for(int ig=0;ig<ixCount;ig++){
            Rect getBh=opList.get(ig).get();


            if(getBh.intersects(
                    bn.left,
                    bn.top,
                    bn.right,
                    bn.bottom)){

                return true;
            }

        }




        return false;
    }

    /**
     指定範囲と重なる部分を各領域から取り除く
     */
    public void slaveBound(Rect kBn
    ){

        // Cuts kBn out of every stored region. Each entry is compared with kBn as other, so
        // rectSides marks the parts of the entry outside kBn; those cells wait in listPlus0 until
        // after the loop, keeping the loop index valid and keeping new pieces from being compared
        // with kBn again.
        int ixCount=opList.size();
        //newpoolしなおし



        JallanorObjPool.Entry<ArrayList<JallanorObjPool.Entry<Rect>>>
                entryPlusList=myPools.under();

        ArrayList<JallanorObjPool.Entry<Rect>>
                listPlus0=entryPlusList.get();
        listPlus0.clear();

        for(int ig=0;ig<ixCount;ig++){

            JallanorObjPool.Entry<Rect>
                    nextEntry=opList.get(ig);

            Rect pwTarget=nextEntry.get();


            switch(noPwVal.overlap
                    ( pwTarget,kBn)){

                case K_S:
                    // The entry equals kBn. Stored regions do not overlap each other, so no other
                    // entry reaches into kBn; this one is removed and the method stops.
                    kStorage.release(nextEntry);
                    listPlus0.clear();

                    opList.remove(ig);
                    myPools.release(entryPlusList);
                    return;

                case K_C:
                    // Matching sides with contact only leaves nothing inside kBn; with overlap on
                    // both axes the case falls through to cutting.
                    if((
                            !noPwVal.verticalOverlap)||
                            (!noPwVal.horizontalOverlap)){
                        //横だけ重なりはパス
                        break;
                    }
                case K_CT:
                    // Containment and merge cases get no corner bits from overlap, so they are
                    // added here; K_P already has them. Example: entry (0,0,10,10) with kBn
                    // (0,5,10,15) is K_C with rectSides UE, leaving only (0,0,10,5); an entry
                    // inside kBn that shares sides has empty rectSides and is just removed.
                    noPwVal.setReal();
                case K_P:
                    JallanorObjPool.Entry<noWrapMethod>
                            entryNwPipex=wrappingStorage.under();

                    noWrapMethod stwNw=entryNwPipex.get();


                    stwNw.k_Pop(noPwVal, kStorage, noPwVal.rectSides );

                    kStorage.release(nextEntry);


                    opList.remove(ig);

                    // opList.remove shifted later entries down by one, so the index and count step
                    // back to visit the next entry.
                    --ig;
                    ixCount--;

                    for(int ik=0;
                        ik<stwNw.count;ik++){
                        //残った部分を再挿入候補にする
                        listPlus0.add
                                (stwNw.resourceR[ik]);
                    }


                    wrappingStorage.release(entryNwPipex);

                    break;
                case K_CB:
                    // The entry lies inside kBn and disappears without leftovers.
                    kStorage.release(nextEntry);

                    opList.remove(ig);

                    --ig;
                    ixCount--;
                    break;

            }



        }


        /*まとめなおし*/

        int listPlusCount=listPlus0.size();
        // Leftover pieces are inserted like new regions, so they merge with or give way to stored
        // entries as plusStwVal decides.
        for(int im=0;im<=listPlusCount-1;++im){

            JallanorObjPool.Entry<Rect>
                    nextPVal=listPlus0.get(im);


            plusStwVal(nextPVal, 0);

        }

        myPools.release(entryPlusList);

    }


    @Override
    public String toString(){

        // Lists each region's Rect.toString on its own line between braces; an empty list gives an
        // opening brace line followed by a closing brace.
        StringBuilder reStr=new StringBuilder();

        reStr.append("{\n");

        for(int ij=0;ij<getLength();ij++){
            Rect br=getObh(ij);

            reStr.append(br.toString());

            reStr.append("\n");

        }

        reStr.append("}");

        return reStr.toString();

    }


}
